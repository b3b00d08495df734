// Stands in for the Kotlin Android Extensions' synthetic accessor of layout layout_nine_keyboard
// (View form): looks the keyboard up below the receiver.
package kotlinx.android.synthetic.main.layout_nine_keyboard.view

import android.view.View
import com.lorretec.video.R
import com.lorretec.video.view.DIYNineKeyboardView

/**
 * Looked up afresh on every access; throws NullPointerException when no such view lies below the
 * receiver.
 */
val View.kv_lyt_keyboard: DIYNineKeyboardView get() = findViewById<DIYNineKeyboardView>(R.id.kv_lyt_keyboard)!!
