/*
 * Runs ShareActivity under Robolectric with one coupon passed as JSON in the pageData extra, then
 * checks what the screen shows and what each tile does. Every test builds a fresh activity through
 * open(), clicks views, and reads the results back from the shared application: the clipboard, the
 * latest toast and the queue of started activities. The app tiles are driven from one table, so
 * the missing-app, installed-app and fallback paths use the same component and message for each
 * tile.
 */
package com.veltador.share

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.veltador.R
import com.veltador.bean.CouponData
import com.veltador.utils.dateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The prices are Doubles, so the expected texts read 12.5 and 7.5 with no padded zeros.
     */
    private val coupon = CouponData(goodsName = "保温杯", goodsPrice = 12.5, goodsCouponPrice = 7.5,
        couponsDenomination = "满10减5", couponsLink = "https://s.example/c", taoBaoCommand = "¥AbC123¥")
    /**
     * Each entry is a tile's view id, the screen expected to start once its package is installed,
     * and the toast expected while it is not.
     */
    private val tiles = listOf(
        Triple(R.id.share_weixin, ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), "未安装微信客户端"),
        Triple(R.id.share_weibo, ComponentName("com.sina.weibo", "com.sina.weibo.EditActivity"), "未安装微博客户端"),
        Triple(R.id.share_qq, ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.HomeActivity"), "未安装QQ客户端"))

    /**
     * setup() runs the activity through create, start and resume, so the fields are filled before
     * any assertion reads them.
     */
    private fun open(): ShareActivity = Robolectric.buildActivity(ShareActivity::class.java,
        Intent(app, ShareActivity::class.java).putExtra("pageData", Gson().toJson(coupon))).setup().get()

    private fun text(activity: ShareActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Throws when nothing was copied, so a tile that skips the copy fails the test instead of
     * passing.
     */
    private fun clip() = clipboard.primaryClip!!.getItemAt(0).text.toString()

    /**
     * Registers only a package name and no activities. Robolectric does not check activities by
     * default, so a start intent to any screen of that package is still recorded.
     */
    private fun install(packageName: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = packageName })

    @Test
    fun opensWithTheCouponInItsFields() {
        val activity = open()
        assertEquals("创建分享", text(activity, R.id.title))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.right_but)!!.visibility)
        assertEquals("保温杯", text(activity, R.id.share_good_info))
        assertEquals("【售    价】: 12.5元", text(activity, R.id.share_good_price))
        assertEquals("【券后价】: 7.5元", text(activity, R.id.share_good_coupon_price))
        assertEquals("【券描述】: 满10减5", text(activity, R.id.share_good_coupon))
        assertEquals("【下单链接】: https://s.example/c", text(activity, R.id.share_good_url))
    }

    @Test
    fun backButtonClosesTheScreen() {
        val activity = open()
        activity.findViewById<View>(R.id.left_but)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun copyPutsTheEditedFieldsAndTheTaobaoCommandOnTheClipboard() {
        val activity = open()
        // Editing the view first shows that the copy reads the current text of the fields, not the
        // coupon it was opened with.
        activity.findViewById<TextView>(R.id.share_good_info)!!.setText("保温杯 500ml")
        activity.findViewById<View>(R.id.share_copy_text)!!.performClick()
        assertEquals("保温杯 500ml\n【售    价】: 12.5元\n【券后价】: 7.5元\n【券描述】: 满10减5\n" +
            "【下单链接】: https://s.example/c\n复制这条信息¥AbC123¥\n打开【手机淘宝】即可查看", clip())
        assertEquals("复制成功，快去分享吧", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appTilesCopyAndToastWhenTheAppIsMissing() {
        val activity = open()
        for ((id, _, missing) in tiles) {
            // Cleared for every tile so the check below sees this tile's copy, not the previous
            // one's.
            clipboard.clearPrimaryClip()
            activity.findViewById<View>(id)!!.performClick()
            assertTrue(clip().startsWith("保温杯\n"))
            assertEquals(missing, ShadowToast.getTextOfLatestToast())
            // nextStartedActivity removes what it returns, so null here means the click started
            // nothing.
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun appTilesOpenTheNamedScreenOfTheInstalledApp() {
        val activity = open()
        for ((id, screen, _) in tiles) {
            install(screen.packageName)
            activity.findViewById<View>(id)!!.performClick()
            assertEquals(screen, shadowOf(app).nextStartedActivity.component)
        }
    }

    @Test
    fun appTileFallsBackToTheLaunchIntentWhenTheNamedScreenCannotStart() {
        val launcher = ComponentName("com.tencent.mm", "com.tencent.mm.Main")
        install(launcher.packageName)
        // The launcher screen is declared with a MAIN/LAUNCHER filter, so the package manager can
        // produce a launch intent for the package.
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).also { it.addCategory(Intent.CATEGORY_LAUNCHER) })
        // With checking on, starting the undeclared named screen throws, which forces the activity
        // onto the launch intent.
        shadowOf(app).checkActivities(true)
        open().findViewById<View>(R.id.share_weixin)!!.performClick()
        assertEquals(launcher, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun picTileCopiesAndOpensNothing() {
        val activity = open()
        activity.findViewById<View>(R.id.share_pic)!!.performClick()
        assertTrue(clip().endsWith("打开【手机淘宝】即可查看"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun dateFormatTurnsEpochMillisIntoADay() {
        // 129600000 ms is 36 hours, or noon of the second day in UTC, so the expected day holds in
        // any zone from 12 hours behind UTC to just under 12 hours ahead.
        assertEquals("1970-01-02", dateFormat("129600000"))
    }
}
