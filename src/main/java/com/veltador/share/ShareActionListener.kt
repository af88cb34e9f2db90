package com.veltador.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

/**
 * Every callback is empty, so share completion, cancel and error results are all ignored.
 */
class ShareActionListener : PlatformActionListener{
    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
    }

    override fun onCancel(p0: Platform?, p1: Int) {
    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
    }
}
