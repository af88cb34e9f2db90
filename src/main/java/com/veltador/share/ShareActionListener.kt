/*
 * Implements the share SDK's platform callback with empty completion, cancel and error handlers,
 * so each share outcome has no effect.
 */
package com.veltador.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

class ShareActionListener : PlatformActionListener{
    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
    }

    override fun onCancel(platform: Platform?, action: Int) {
    }

    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
    }
}
