/*
 * Activity that returns at once with RESULT_OK and a true RESULT_ID extra, which the caller can
 * read from the result as a request to remove an image.
 */
package com.evlera.android.exposuregroup.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class DeleteImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = Intent()
        data.putExtra(RESULT_ID, true)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        const val RESULT_ID = "remove.image"
        fun getStartIntent(context: Context): Intent {
            return Intent(context, DeleteImageActivity::class.java)
        }

        /**
         * Only an action is set, so the target is found through intent filters and not by class.
         */
        fun getChooserIntent() = Intent("com.evlera.android.eurobit_delete_image_action")

    }
}
