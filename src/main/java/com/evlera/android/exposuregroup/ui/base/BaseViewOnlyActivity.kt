package com.evlera.android.exposuregroup.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen without ViewModel or injection: onCreate sets [layoutId] when there is one and runs
 * [initView].
 */
abstract class BaseViewOnlyActivity : AppCompatActivity() {

    protected abstract val layoutId: Int?

    protected abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId?.let { setContentView(it) }
        initView()
    }
}
