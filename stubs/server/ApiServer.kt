// Stand-in for the app's API server: host check, guest login, ad reports and the comic catalogue.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Settings and catalogue are read from stubs/server/ (relative to the project root) on each start.
 * Every API call is a form POST under /api/ answered with {"code":1,"message":"ok","data":...};
 * a bad request gets {"code":0,"message":...}.
 */
object ApiServer {
    private class Chapter(val id: String = "", val chapter_name: String = "", val free: String = "1", val images: List<String> = emptyList())

    private class Book(
        val id: String = "", val title: String = "", val intro: String = "", val cover: String = "", val banner: String = "",
        val type: String = "", val star: String = "", val hot_const: String = "", val read: Int = 0, val addtime: String = "",
        val category: List<String> = emptyList(), val comment: List<Map<String, String>> = emptyList(),
        val chapters: List<Chapter> = emptyList()
    )

    private class Catalogue(
        val categories: Map<String, String> = emptyMap(), val banners: List<String> = emptyList(),
        val blood: List<String> = emptyList(), val index: List<JsonObject> = emptyList(), val books: List<Book> = emptyList()
    )

    private val dir = File("stubs/server")
    private val gson = Gson()
    private var server: HttpServer? = null
    private var settings = JsonObject()
    private var catalogue = Catalogue()
    // device_id -> userid, so a device logging in again keeps its user
    private val users = mutableMapOf<String, String>()
    private var nextUserId = 10001

    /** Every accepted report: its form fields plus "api" (the endpoint). */
    val reports = CopyOnWriteArrayList<Map<String, String>>()

    /**
     * Values in overrides replace settings.json keys; a value starting with [ or { is read as JSON.
     */
    fun start(port: Int = 18321, overrides: Map<String, String> = emptyMap()): ApiServer {
        stop()
        settings = JsonParser.parseString(File(dir, "settings.json").readText()).asJsonObject
        for ((key, value) in overrides) {
            settings.add(key, if (value.startsWith("[") || value.startsWith("{")) JsonParser.parseString(value) else JsonPrimitive(value))
        }
        catalogue = gson.fromJson(File(dir, "catalogue.json").readText(), Catalogue::class.java)
        users.clear()
        reports.clear()
        nextUserId = 10001
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.firstOrNull()?.toInt() ?: 18321
        start(port)
        println("ApiServer listening on http://127.0.0.1:$port/")
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        try {
            when {
                path == "/check" -> send(ex, 200, "ok".toByteArray(), "text/plain")
                // /img/cover3.png serves img/cover.png: trailing digits of the name are dropped
                path.startsWith("/img/") ->
                    file(ex, File(dir, "img/" + path.substringAfterLast('/').substringBefore('.').trimEnd { it.isDigit() } + ".png"), "image/png")
                path.startsWith("/download/") ->
                    file(ex, File(dir, "download/" + path.substringAfterLast('/')), "application/vnd.android.package-archive")
                path.startsWith("/api/") -> {
                    val form = form(ex.requestBody.readBytes().toString(Charsets.UTF_8))
                    val base = "http://" + ex.requestHeaders.getFirst("Host") + "/"
                    val answer = try {
                        mapOf("code" to 1, "message" to "ok", "data" to api(path.removePrefix("/api/"), form, base))
                    } catch (e: Exception) {
                        mapOf("code" to 0, "message" to (e.message ?: e.toString()))
                    }
                    send(ex, 200, gson.toJson(answer).toByteArray(), "application/json; charset=utf-8")
                }
                else -> send(ex, 404, "not found".toByteArray(), "text/plain")
            }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun file(ex: HttpExchange, file: File, type: String) {
        if (file.isFile) send(ex, 200, file.readBytes(), type) else send(ex, 404, "not found".toByteArray(), "text/plain")
    }

    private fun form(body: String): Map<String, String> = body.split("&").filter { "=" in it }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun Map<String, String>.need(key: String): String = this[key] ?: throw IllegalArgumentException("missing field $key")

    private fun api(name: String, f: Map<String, String>, base: String): Any = when (name) {
        "user/guest_login" -> login(f, base)
        // slot numbers are positions in settings' report_fields, the same as in the app's adReport
        "content/report_data" -> report(name, f, 0, 1, 2, 3)
        "ad/report_impressions" -> report(name, f, 7, 8, 1, 4, 9, 10)
        "ad/ad_click" -> report(name, f, 7, 4)
        "user/new_index_list" -> mapOf(
            "banners" to mapOf("item_category" to "4", "banners" to catalogue.banners.map { banner(book(it), base) }),
            // settings' index_size (when set) serves only that many sections; "0" gives an empty index
            "book_list" to catalogue.index.take(settings.get("index_size")?.asInt ?: catalogue.index.size).map { section ->
                section.deepCopy().apply { add("list", gson.toJsonTree(remove("books").asJsonArray.map { item(book(it.asString), base) })) }
            }
        )
        "user/cartoon_like" -> list(catalogue.books.shuffled().take(6), base)
        "user/cartoon_blood_list" -> list(catalogue.blood.map { book(it) }, base)
        "user/cartoon_cate" -> cate(f, base)
        "user/cartoon_detail" -> detail(book(f.need("book_id")), base)
        "user/cartoon_chapter" -> chapter(f, base)
        else -> throw IllegalArgumentException("unknown api $name")
    }

    private fun login(f: Map<String, String>, base: String): Any {
        // device_json must hold the device flags as a JSON object
        JsonParser.parseString(f.need("device_json")).asJsonObject
        require(settings.get("login_enabled").asString == "1") { "guest login is closed" }
        val userId = users.getOrPut(f["device_id"] ?: UUID.randomUUID().toString()) { (nextUserId++).toString() }
        val config = settings.deepCopy().apply { remove("report_fields") }
        return mapOf(
            "userid" to userId, "nickname" to "Guest$userId", "avatar" to img(base, "avatar1"),
            "token" to UUID.randomUUID().toString().replace("-", ""), "app_config" to config
        )
    }

    private fun report(name: String, f: Map<String, String>, vararg slots: Int): Any {
        val fields = settings.getAsJsonArray("report_fields").map { it.asString }
        for (slot in slots) f.need(fields[slot])
        reports.add(f + ("api" to name))
        return mapOf("limit_ad" to settings.get("limit_ad").asString)
    }

    private fun cate(f: Map<String, String>, base: String): Any {
        val category = f.need("category")
        val type = f.need("data_type")
        val page = f.need("page").toInt()
        val size = f.need("page_size").toInt()
        val found = catalogue.books.filter { category == "全部" || category in it.category }
        // "人气" (or "2") sorts by reads, any other type ("最新", "1") by newest first
        val sorted = if (type == "人气" || type == "2") found.sortedByDescending { it.read } else found.sortedByDescending { it.addtime }
        return list(sorted.drop((page - 1) * size).take(size), base)
    }

    private fun detail(b: Book, base: String): Any = mapOf(
        "id" to b.id, "title" to b.title, "cover" to img(base, b.cover), "intro" to b.intro, "read" to b.read.toString(),
        "category" to categories(b), "comment" to b.comment.map { it + ("avatar" to img(base, it["avatar"] ?: "avatar")) },
        "chapters" to b.chapters.map {
            mapOf("book_id" to b.id, "id" to it.id, "chapter_name" to it.chapter_name, "chaptercover" to img(base, it.images.first()), "free" to it.free)
        }
    )

    private fun chapter(f: Map<String, String>, base: String): Any {
        val b = book(f.need("book_id"))
        val id = f.need("chapter_id")
        val index = b.chapters.indexOfFirst { it.id == id }
        require(index >= 0) { "unknown chapter $id" }
        val next = b.chapters.getOrNull(index + 1)
        return mapOf(
            "next_chapter_id" to next?.id, "next_chapter_title" to next?.chapter_name,
            "list" to b.chapters[index].images.map { mapOf("img_path" to img(base, it)) }
        )
    }

    private fun book(id: String): Book = catalogue.books.find { it.id == id } ?: throw IllegalArgumentException("unknown book $id")

    private fun list(books: List<Book>, base: String) = mapOf("code" to 1, "message" to "ok", "list" to books.map { item(it, base) })

    private fun item(b: Book, base: String) = mapOf(
        "id" to b.id, "title" to b.title, "cover" to img(base, b.cover), "crosswise_img" to img(base, b.banner), "intro" to b.intro,
        "hot_const" to b.hot_const, "star" to b.star, "type" to b.type, "addtime" to b.addtime, "category" to categories(b),
        "chapters" to b.chapters.size.toString(), "free_num" to b.chapters.count { it.free == "1" }.toString()
    )

    // banners are 750x300, the shape of img/banner.png
    private fun banner(b: Book, base: String) = item(b, base) + mapOf("img_url" to img(base, b.banner), "width" to "750", "height" to "300")

    private fun categories(b: Book) = b.category.map { mapOf("title" to it, "color" to catalogue.categories[it]) }

    private fun img(base: String, name: String) = base + "img/" + name + ".png"
}
