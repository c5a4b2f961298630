package app.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.webkit.DownloadListener

import org.gartelix.mypizzaru.MainActivity

class DownloadStarter(val activity: MainActivity) :

    DownloadListener {

    /**
     * Every http or https download goes to the system DownloadManager using only the URL; other
     * schemes, which DownloadManager refuses, are left alone. A null url
     * makes Uri.parse throw before anything is enqueued.
     */
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        val context: Context = activity
        val parse = Uri.parse(url)
        if (parse.scheme != "http" && parse.scheme != "https") return
        val request = DownloadManager.Request(parse)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(1)
        val downloadManager = context.getSystemService("download") as DownloadManager
        downloadManager.enqueue(request)
    }

}
