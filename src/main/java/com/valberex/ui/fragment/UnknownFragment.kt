/*
 * Fills its container with a centred TextView showing an error message. The message comes from the
 * constructor value or, failing that, from the "error" entry in the fragment's arguments.
 */
package com.valberex.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class UnknownFragment(error: String? = null) : Fragment() {
    private var error: String? = error

    // Kept in the arguments too, so one the framework recreates through the no-arg constructor shows it.
    init {
        arguments = Bundle().apply { putString("error", error) }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = TextView(context)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        view.gravity = Gravity.CENTER
        // The constructor value wins. When it is null, the "error" argument is used, and an empty
        // text is shown if both are missing.
        view.text = error ?: arguments?.getString("error") ?: ""
        return view
    }
}
