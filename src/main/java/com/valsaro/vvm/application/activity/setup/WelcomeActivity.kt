/*
 * Declares WelcomeActivity, adding nothing to what BaseLauncherActivity provides.
 */
package com.valsaro.vvm.application.activity.setup

import com.valsaro.visualvoicemail.view.ui.activity.BaseLauncherActivity

class WelcomeActivity : BaseLauncherActivity() {}
