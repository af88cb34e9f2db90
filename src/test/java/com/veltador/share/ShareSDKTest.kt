/*
 * Checks that ShareSDK passes a ShareBean's text, url and picture to the share sheet and reports
 * the outcome to the listener. It also checks that saveBitmapToSD writes a JPEG under ShareImage
 * only when it has a bitmap and a writable, mounted storage. Both tests depend on Robolectric's
 * external storage state, which they set before the calls that need it.
 */
package com.veltador.share

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareSDKTest {
    /**
     * A plain Activity is the context, so starts are recorded on its shadow with no new-task flag.
     */
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    private val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    /**
     * Removes the next started intent, requires it to be a chooser, and returns the wrapped send
     * intent.
     */
    private fun sharedIntent(): Intent {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    @Test
    fun showShareOpensTheShareSheetWithTheTextAndTheSavedPicture() {
        // Without mounted storage the picture would not be saved, and the send intent would carry
        // no stream.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val heard = mutableListOf<String>()
        val bean = ShareBean().apply { title = "好券"; text = "保温杯 7.5元"; url = "https://s.example/c"; imgData = bitmap }
        ShareSDK(activity).showShare(bean, object : PlatformActionListener {
            override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) { heard.add("complete") }
            override fun onCancel(platform: Platform?, action: Int) { heard.add("cancel") }
            override fun onError(platform: Platform?, action: Int, error: Throwable?) { heard.add("error") }
        })
        val send = sharedIntent()
        assertEquals("保温杯 7.5元\nhttps://s.example/c", send.getStringExtra(Intent.EXTRA_TEXT))
        val picture = File(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.path!!)
        assertTrue(picture.path.contains("/ShareImage/"))
        assertTrue(picture.isFile)
        // One completion and nothing else, because the sheet opened without error.
        assertEquals(listOf("complete"), heard)

        // With no url and no image, the text goes out alone, and a null listener must not throw.
        ShareSDK(activity).showShare(ShareBean().apply { text = "无图" }, null)
        assertEquals("无图", sharedIntent().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun saveBitmapToSDWritesAJpegOnlyForABitmapOnMountedStorage() {
        val sdk = ShareSDK(activity)
        // Storage is not mounted yet in this test, so nothing is written and the result is empty.
        assertEquals("", sdk.saveBitmapToSD(bitmap))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        assertEquals("", sdk.saveBitmapToSD(null))
        val path = sdk.saveBitmapToSD(bitmap)
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory().path + "/ShareImage/") && path.endsWith(".jpg"))
        // A JPEG always starts with FF D8. The mask turns Kotlin's signed bytes into 0..255 before
        // comparing.
        assertEquals(listOf(0xFF, 0xD8), File(path).readBytes().take(2).map { it.toInt() and 0xFF })
        // A regular file used as the storage root means the ShareImage folder cannot be created
        // beneath it, so the save fails and returns an empty string.
        val notADirectory = File.createTempFile("storage", null).apply { deleteOnExit() }
        ShadowEnvironment.setExternalStorageDirectory(File(notADirectory, "sdcard").toPath())
        assertEquals("", sdk.saveBitmapToSD(bitmap))
    }
}
