/*
 * Shows any char sequence as a toast, short by default.
 */
package app.util

import android.content.Context
import android.widget.Toast

fun CharSequence.showToast(context: Context, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, this, duration).show()
}
