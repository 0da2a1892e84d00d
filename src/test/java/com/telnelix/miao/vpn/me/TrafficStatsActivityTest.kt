package com.telnelix.miao.vpn.me

import com.telnelix.miao.vpn.databinding.ActivityTrafficStatsBinding
import com.telnelix.miao.vpn.ui.traffic.TrafficStatsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrafficStatsActivityTest {

    /** The speed test's host is outside; whether it answers or not, a run ends and can be started again. */
    @Test
    fun aSpeedTestRunEndsAndCanBeRepeated() {
        val stats = ActivityTrafficStatsBinding.bind(Robolectric.buildActivity(TrafficStatsActivity::class.java).setup().get().layoutRoot())

        stats.btnStart.performClick()
        assertEquals("测速中...", stats.btnStart.text)

        runUntil(120_000) { stats.btnStart.text == "重新测速" }
        assertEquals("测速完成", stats.speedPhase.text)
    }
}
