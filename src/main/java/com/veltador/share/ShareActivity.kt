/*
 * Shows a coupon passed in the launching intent as editable text fields, builds a multi-line share
 * message from them, and copies it to the clipboard before opening another installed app. onCreate
 * must run initView before initData, because initData writes into the views that initView looks
 * up. Every click on a share tile first calls putTextIntoClip, which reads the current field
 * contents through packageStr, so any edits the user makes on screen are what gets copied. The
 * parsed coupon is kept in coupon so packageStr can add its command, which is not taken from a
 * field.
 */
package com.veltador.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.veltador.R
import com.veltador.bean.CouponData
import com.veltador.utils.checkNativeAppAvilible
import com.veltador.utils.launchNativeApp
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * 分享的页面
 */

class ShareActivity : AppCompatActivity() {
    /**
     * Filled once by initData from the coupon; packageStr later reads whatever text these fields
     * hold at click time.
     */
    private var goodInfo: EditText? = null
    private var price: EditText? = null
    private var couponPrice: EditText? = null
    private var couponDis: EditText? = null
    private var command : EditText? = null
    private var url : EditText? = null
    private var copyTxt : TextView? = null
    private var WeiXin : RelativeLayout? = null
    private var WeiBo : RelativeLayout? = null
    private var QQ : RelativeLayout? = null
    private var Pic : RelativeLayout? = null
    /**
     * Parses the pageData extra into a CouponData in initData.
     */
    private val gson:Gson = GsonBuilder().create()
    /**
     * Set in initData; null before that, or when the parsed JSON is the literal null.
     */
    private var coupon: CouponData?= null

    /**
     * One listener serves all four share tiles, told apart by view id. The text is copied before
     * the app check, so the clipboard is filled even when the target app is missing and only a
     * toast appears.
     */
    private val shareClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            putTextIntoClip()
            when(v?.id){
                R.id.share_weixin->{
                    // Looks up the package by exact name, then starts the named activity in it;
                    // launchNativeApp handles the case where that activity cannot be started.
                    if(checkNativeAppAvilible(this@ShareActivity,"com.tencent.mm")){
                        launchNativeApp(this@ShareActivity,"com.tencent.mm","com.tencent.mm.ui.LauncherUI")
                    }else{
                        Toast.makeText(this@ShareActivity,"未安装微信客户端",Toast.LENGTH_SHORT).show()
                    }
                }
                R.id.share_weibo->{
                    if(checkNativeAppAvilible(this@ShareActivity,"com.sina.weibo")){
                        launchNativeApp(this@ShareActivity,"com.sina.weibo","com.sina.weibo.EditActivity")
                    }else{
                        Toast.makeText(this@ShareActivity,"未安装微博客户端",Toast.LENGTH_SHORT).show()
                    }
                }
                R.id.share_qq->{
                   if(checkNativeAppAvilible(this@ShareActivity,"com.tencent.mobileqq")){
                        launchNativeApp(this@ShareActivity,"com.tencent.mobileqq","com.tencent.mobileqq.activity.HomeActivity")
                    }else{
                        Toast.makeText(this@ShareActivity,"未安装QQ客户端",Toast.LENGTH_SHORT).show()
                    }
                }
                R.id.share_pic->{
                }

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        initView()
        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Needs a non-null extras bundle, or the !! throws. An absent pageData value becomes the
        // string "null" through Kotlin's nullable toString, which Gson parses to a null coupon.
        val pageData = intent.getExtras()!!.get("pageData").toString()
        coupon = gson.fromJson<CouponData>(pageData, CouponData::class.java)

        this.goodInfo?.setText(coupon?.goodsName)
        // Concatenation turns a null value into the text null; a price of 9.9 shows as the label
        // followed by 9.9元.
        this.price?.setText("【售    价】: " + coupon?.goodsPrice + "元")
        this.couponPrice?.setText("【券后价】: " + coupon?.goodsCouponPrice + "元")
        this.couponDis?.setText("【券描述】: " + coupon?.couponsDenomination)
        this.url?.setText("【下单链接】: " + coupon?.couponsLink)
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        (findViewById<TextView>(R.id.title) as TextView).setText("创建分享")
        (findViewById<ImageView>(R.id.left_but) as ImageView).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        (findViewById<ImageView>(R.id.right_but) as ImageView).visibility = View.GONE
        // Nullable casts let a missing view leave the field null, and later ?. calls then skip it.
        goodInfo = findViewById(R.id.share_good_info) as EditText?
        price = findViewById(R.id.share_good_price) as EditText?
        couponPrice = findViewById(R.id.share_good_coupon_price) as EditText?
        couponDis = findViewById(R.id.share_good_coupon) as EditText?
        command = findViewById(R.id.share_good_command) as EditText?
        copyTxt = findViewById(R.id.share_copy_text) as TextView?
        url = findViewById<EditText>(R.id.share_good_url) as EditText

        // The copy button only fills the clipboard and opens no other app.
        copyTxt?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                putTextIntoClip()
            }
        })
        WeiXin = findViewById(R.id.share_weixin) as RelativeLayout?
        WeiXin?.setOnClickListener(shareClickListener)
        WeiBo = findViewById(R.id.share_weibo) as RelativeLayout?
        WeiBo?.setOnClickListener(shareClickListener)
        QQ = findViewById(R.id.share_qq) as RelativeLayout?
        QQ?.setOnClickListener(shareClickListener)
        Pic = findViewById(R.id.share_pic) as RelativeLayout?
        Pic?.setOnClickListener(shareClickListener)
    }

    /**
     * 复制文本到剪切板
     */
    private fun putTextIntoClip() {
        // Replaces the current clipboard content with the plain-text share message, then confirms
        // with a toast.
        val clipboardManager: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("WENZISHARE", packageStr().toString())
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(this, "复制成功，快去分享吧", Toast.LENGTH_SHORT).show()
    }

    /**
     * 组装分享字符串
     */
    private fun packageStr(): StringBuffer {
        // Builds seven lines separated by newlines: name, price, coupon price, coupon description,
        // link, command line and a closing instruction, with no trailing newline.
        val buffer = StringBuffer()
        // A null name field adds nothing here, while the fields below go through concatenation,
        // which writes null for a missing field.
        buffer.append(goodInfo?.text ?: "")
        buffer.append("\n")
        buffer.append("" + price?.text)
        buffer.append("\n")
        buffer.append("" + couponPrice?.text)
        buffer.append("\n")
        buffer.append("" + couponDis?.text)
        buffer.append("\n")
        buffer.append("" + url?.text)
        buffer.append("\n")
        // Comes from the parsed coupon, not from a field, so edits on screen do not change this
        // line.
        buffer.append("复制这条信息" + coupon?.taoBaoCommand)
        buffer.append("\n")
        buffer.append("打开【手机淘宝】即可查看")
        return buffer
    }
}
