/*
 * A bottom-anchored dialog records microphone audio, sends it through the NativeNui speech engine
 * and hands the recognized text to a caller-supplied callback. init() starts a background
 * HandlerThread, creates the AudioRecord when permission allows, copies engine assets and requests
 * a token; a successful token response calls initSDK. Each click on the icon toggles a session,
 * and engine start/stop calls are posted to the background thread. The engine pulls audio through
 * onNuiNeedAudioData and drives the recorder through onNuiAudioStateChanged. A final result
 * reaches the callback, then dismissal cancels any running session and releases everything. init()
 * must run before the icon is clicked, because mHandler is assigned only there.
 */
package cn.elnora.hbzw.widget

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.elnora.hbzw.R
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.utils.FileUtils
import cn.elnora.hbzw.utils.LogUtils
import cn.elnora.hbzw.utils.PhoneUtils

import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * Plays three roles: the dialog UI, the click listener for its icon, and the receiver of every
 * engine callback.
 */
class SpeechRecognitionDialog(context: Context) : Dialog(context, R.style.ActionSheetDialogStyle), View.OnClickListener, INativeNuiCallback {

    private lateinit var ivIcon: ImageView
    private lateinit var tvDesc: TextView
    private lateinit var voiceView: VoiceLineView
    private lateinit var mHandler: Handler
    private lateinit var mHandlerThread: HandlerThread
    /**
     * True while a recognition session is running; each click flips it, and the dismiss listener
     * reads it to decide whether to cancel.
     */
    private var started = false

    //colud上申请的appkey
    private val appKey = "YOUR_APP_KEY"

    //临时token
    private var accessToken = ""

    private val nativeNui = NativeNui()
    private var mAudioRecorder: AudioRecord? = null
    /**
     * Set only when nativeNui.initialize returns 0; finishDialog refuses to stop a session while
     * it is false.
     */
    private var mInit = false
    /**
     * Makes the AudioRecord buffer 640 * 4 = 2560 bytes.
     */
    private val waveFramSize = 640
    /**
     * Must agree with the "sample_rate" value of "16000" sent in the init parameters.
     */
    private val sampleRate = 16000
    private var ratio = 0.0f
    private var callback: OnSpeechRecognitionCallback? = null

    fun interface OnSpeechRecognitionCallback {
        fun callback(code: String, text: String)
    }

    /**
     * Returns true when the engine is initialized; otherwise it shows a toast and returns false so
     * the caller can return early.
     */
    private fun checkNotInitToast(): Boolean {
        if (!mInit) {
            ToastUtils.show("SDK未成功初始化")
            return false
        }
        return true
    }

    private fun doInit() {
        // Without RECORD_AUDIO, mAudioRecorder stays null, so onNuiNeedAudioData later returns -1
        // and no audio reaches the engine.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            mAudioRecorder = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                sampleRate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                waveFramSize * 4
            )
        }

        // The copy result is only logged; initialization continues whether or not it succeeded.
        val ret = CommonUtils.copyAssetsData(context)
        if (ret) {
            LogUtils.i("---", "copy assets data done")
        } else {
            LogUtils.i("---", "copy assets failed")
        }
    }

    /**
     * Builds the engine's init JSON; if a JSONException occurs, the string stays empty.
     */
    private fun genInitParams(workspace: String, debugPath: String): String {
        var str = ""
        try {
            val save_wav = "true"
            val parameters = JSONObject()
            parameters.put("app_key", appKey)
            parameters.put("token", accessToken)
            parameters.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
            parameters.put("device_id", PhoneUtils.getUniqueId(context))
            parameters.put("workspace", workspace)
            parameters.put("debug_path", debugPath)
            // The sample rate and flags are passed as strings, not numbers.
            parameters.put("sample_rate", "16000")
            parameters.put("format", "opus")
            parameters.put("save_wav", save_wav)
            parameters.put("service_mode", "4")
            str = parameters.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * 相关的设置参数，请根据具体业务进行设置。
     */
    private fun genParams(): String {
        var str = ""
        try {
            val nls_config = JSONObject()
            // 是否返回中间识别结果
            nls_config.put("enable_intermediate_result", false)
            val params = JSONObject()
            params.put("nls_config", nls_config)
            params.put("service_type", 0)
            str = params.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * 获取accessToken
     */
    private fun getAccessToken() {
        val request = HttpRequestClient.getInstance()
        val observable = request.service.voiceToken
        // On failure, the response data is toasted and the dialog dismissed, which runs the
        // dismiss listener and releases resources.
        request.subscribe(observable, "accessToken", object : HttpRequestListener<JsonObject> {
            override fun onFailure(responseData: ResponseData<JsonObject>) {
                ToastUtils.show(responseData.data)
                dismiss()
            }

            override fun onSuccess(msg: String?, json: JsonObject?) {
                // A token that comes after the dialog was closed (and released) sets up nothing.
                if (!isShowing) {
                    return
                }
                // A missing "data" field leaves an empty token, and initSDK is still called with
                // it.
                accessToken = json?.get("data")?.asString ?: ""
                initSDK()
            }

        })
    }

    /**
     * Prefixes the code and appends a message per code; type matters only for 240005, where "init"
     * gives the init-parameter message and any other type the invalid-parameter one. For example,
     * (240005, "start") yields "错误码:240005 错误信息: 传入参数无效, 请检查参数正确性.", and any unlisted code gets
     * the generic message.
     */
    private fun getMsgWithErrorCode(code: Int, type: String): String {
        val message = StringBuilder("错误码:${code}")
        when (code) {
            140001 -> message.append(" 错误信息: 引擎未创建, 请检查是否成功初始化, 详情可查看运行日志.")
            140008 -> message.append(" 错误信息: 鉴权失败, 请关注日志中详细失败原因.")
            140011, 140013 -> message.append(" 错误信息: 当前方法调用不符合当前状态, 比如在未初始化情况下调用pause接口.")
            140900, 140903 -> {
                message.append(" 错误信息: tts引擎创建失败, 请检查资源路径和资源文件是否正确.")
            }
            140901 -> message.append(" 错误信息: tts引擎初始化失败, 请检查使用的SDK是否支持离线语音合成功能.")
            140908 -> message.append(" 错误信息: 发音人资源无法获得正确采样率, 请检查发音人资源是否正确.")
            140910 -> message.append(" 错误信息: 发音人资源路径无效, 请检查发音人资源文件路径是否正确.")
            144003 -> message.append(" 错误信息: token过期或无效, 请检查token是否有效.")
            144006 -> message.append(" 错误信息: 云端返回未分类错误, 请看详细的错误信息.")
            170008 -> message.append(" 错误信息: 鉴权成功, 但是存储鉴权信息的文件路径不存在或无权限.")
            170806 -> message.append(" 错误信息: 请设置SecurityToken.")
            170807 -> message.append(" 错误信息: SecurityToken过期或无效, 请检查SecurityToken是否有效.")
            240005 -> if (type == "init") {
                message.append(" 错误信息: 请检查appkey、akId、akSecret等初始化参数是否无效或空.")
            } else {
                message.append(" 错误信息: 传入参数无效, 请检查参数正确性.")
            }
            240011 -> message.append(" 错误信息: SDK未成功初始化.")
            240070 -> {
                message.append(" 错误信息: 鉴权失败, 请查看日志确定具体问题, 特别是关注日志 E/iDST::ErrMgr: errcode=.")
            }
            999999 -> {
                message.append(" 错误信息: 库加载失败, 可能是库不支持当前activity, 或库加载时崩溃, 可详细查看日志判断.")
            }
            else -> message.append(" 未知错误信息, 请查看官网错误码和运行日志确认问题.")
        }
        return message.toString()
    }

    private fun initSDK() {
        val ret: Int
        // Uses the model path as workspace and the audio cache directory as debug path, with
        // debug-level logging.
        ret = nativeNui.initialize(
            this, genInitParams(
                CommonUtils.getModelPath(context),
                FileUtils.getAudioCacheDir(context)
            ), Constants.LogLevel.LOG_LEVEL_DEBUG, true
        )
        if (ret == 0) {
            mInit = true
        } else {
            LogUtils.i("---", "init status：" + getMsgWithErrorCode(ret, "init"))
        }
        // Runs even when initialization failed, so parameters are sent regardless of mInit.
        nativeNui.setParams(genParams())
    }

    /**
     * With no fields added, this returns "{}" and logs it.
     */
    private fun genDialogParams(): String {
        var params: String = ""
        try {
            val dialog_param = JSONObject()
            params = dialog_param.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtils.i("---", "dialog params: $params")
        return params
    }

    /**
     * Hides the waveform right away, then posts stopDialog to the background thread so the UI
     * thread never waits on the engine.
     */
    private fun finishDialog() {
        if (!checkNotInitToast()) {
            return
        }
        voiceView.visibility = View.GONE
        mHandler.post(Runnable {
            LogUtils.i("---", "cancel dialog " + nativeNui.stopDialog() + " end")
        })

    }

    private fun startDialog() {
        // Unlike finishDialog, this does not check mInit; a failed start shows up only as a logged
        // error code.
        voiceView.visibility = View.VISIBLE
        mHandler.post(Runnable {
            // Starts the engine session in TYPE_P2T mode; a non-zero return is turned into a
            // readable message.
            val ret = nativeNui.startDialog(Constants.VadMode.TYPE_P2T, genDialogParams())
            if (ret != 0) {
                LogUtils.i("---", "start done with " + getMsgWithErrorCode(ret, "start"))
            }
        })

    }

    fun init(): SpeechRecognitionDialog {
        // The thread must be running before its looper can back mHandler.
        mHandlerThread = HandlerThread("SpeechRecognition")
        mHandlerThread.start()
        mHandler = Handler(mHandlerThread.looper)
        //对象初始化
        doInit()
        //获取accessToken
        getAccessToken()
        //设置消失监听
        setOnDismissListener {
            // A still-running session is cancelled before release, so the engine is not torn down
            // mid-session.
            if (started) {
                started = false
                nativeNui.cancelDialog()
            }
            release()
        }
        return this
    }

    override fun onClick(v: View?) {
        // The state is flipped first, so the branch below sets the icon and label for the new
        // state.
        started = !started
        if (started) {
            ivIcon.setImageResource(R.drawable.icon_finish_speech)
            tvDesc.text = "结束录音"
            startDialog()
        } else {
            ivIcon.setImageResource(R.drawable.icon_start_speech)
            tvDesc.text = "开始录音"
            finishDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_speech_recognition)

        //获取手机屏幕参数
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Below Android R, the window manager's defaultDisplay is used; from R on, the context's
        // display.
        val display = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            windowManager.defaultDisplay
        } else {
            context.display
        }

        //获取菜单栏的属性
        val window = window
        window?.let {
            //背景图片两边铺满弹窗
            display?.width?.let { width -> window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT) }
            val wl = window.attributes
            wl.x = 0
            wl.y = 0
            //设置弹出的位置为下
            wl.gravity = Gravity.BOTTOM
            window.attributes = wl
        }

        //初始化
        ivIcon = findViewById<ImageView>(R.id.iv_icon)!!
        ivIcon.setOnClickListener(this)
        tvDesc = findViewById<TextView>(R.id.tv_desc)!!
        voiceView = findViewById<VoiceLineView>(R.id.voiceView)!!
    }

    override fun onNuiEventCallback(
        event: Constants.NuiEvent,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        LogUtils.i("---onNuiEventCallback", "event=${event}")
        // A final result is parsed as JSON and payload.result is sent with code "0"; if payload is
        // missing, "未知" is sent instead, then the dialog closes.
        if (event === Constants.NuiEvent.EVENT_ASR_RESULT) {
            if (asrResult != null) {
                LogUtils.i("---EVENT_ASR_RESULT", asrResult.asrResult)
                val obj = JSONObject(asrResult.asrResult).optJSONObject("payload")
                val result = obj?.optString("result")
                callback?.callback("0", result ?: "未知")
                dismiss()
            }
        } else if (event === Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            if (asrResult != null) {
                LogUtils.i("---EVENT_ASR_PARTIAL_RESULT", asrResult.asrResult)
            }
        } else if (event === Constants.NuiEvent.EVENT_ASR_ERROR) {
            LogUtils.i("---EVENT_ASR_ERROR", "ERROR with $resultCode")
        }
    }

    /**
     * sdk内部录音机需要获取音频时，会回调此方法
     */
    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        // A null recorder also fails this check, since its state reads as null, so the engine
        // receives -1.
        if (mAudioRecorder?.state != AudioRecord.STATE_INITIALIZED) {
            LogUtils.e("---STATE_INITIALIZED", "audio recorder not init")
            return -1
        }
        // Returns AudioRecord.read's result: the number of bytes written into the engine's buffer,
        // or a negative error code.
        return mAudioRecorder?.read(buffer!!, 0, len)!!
    }

    /**
     * The engine owns the recorder's lifecycle: open starts recording, pause stops it and close
     * releases it.
     */
    override fun onNuiAudioStateChanged(state: Constants.AudioState) {
        if (state === Constants.AudioState.STATE_OPEN) {
            LogUtils.i("---onNuiAudioStateChanged", "audio recorder start")
            mAudioRecorder?.startRecording()
        } else if (state === Constants.AudioState.STATE_CLOSE) {
            LogUtils.i("---onNuiAudioStateChanged", "audio recorder close")
            mAudioRecorder?.release()
        } else if (state === Constants.AudioState.STATE_PAUSE) {
            LogUtils.i("---onNuiAudioStateChanged", "audio recorder pause")
            mAudioRecorder?.stop()
        }
    }

    override fun onNuiVprEventCallback(eventNui: Constants.NuiVprEvent) {
        LogUtils.i("---onNuiVprEventCallback", "event: $eventNui")
    }

    override fun onNuiAudioRMSChanged(rms: Float) {
        // 将音量换算为波形显示的幅度
        ratio = (160 + rms) / 160.0f
        voiceView.setVolume((ratio * 100).toInt())
        LogUtils.i("---onNuiAudioRMSChanged", "音量: $rms, ratio: $ratio")
    }

    /**
     * 释放
     */
    fun release() {
        // Releases the engine first, then the recorder; quitSafely lets tasks already posted to
        // the handler run before the thread ends.
        nativeNui.release()
        mAudioRecorder?.release()
        mHandlerThread.quitSafely()
    }

    /**
     * Returns this, so setup calls can be chained with init().
     */
    fun setCallback(callback: OnSpeechRecognitionCallback): SpeechRecognitionDialog {
        this.callback = callback
        return this
    }

    /**
     * 设置点击外部是否可以取消弹窗
     */
    fun setCanceledOnTouchOutsideX(cancel: Boolean): SpeechRecognitionDialog {
        setCanceledOnTouchOutside(cancel)
        return this
    }

    /**
     * 设置是否可以取消弹窗
     */
    fun setCancelableX(cancelable: Boolean): SpeechRecognitionDialog {
        setCancelable(cancelable)
        return this
    }
}
