/*
 * Launch-only screen that opens the reports screen right away and closes itself.
 */
package com.evlera.android.exposuregroup.ui.splash

import com.evlera.android.exposuregroup.ui.base.BaseViewOnlyActivity
import com.evlera.android.exposuregroup.ui.reports.ReportsActivity

class SplashActivity : BaseViewOnlyActivity() {
    override val layoutId: Int? = null

    override fun initView() {
        startActivity(ReportsActivity.getStartIntent(this))
        // Finishing here keeps the splash out of the back stack, so Back from reports does not
        // return to it.
        finish()
    }


}
