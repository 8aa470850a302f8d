/*
 * Captures a photo of one side of an ID card in landscape, lets the user confirm the crop, and
 * sends it to an OCR endpoint. initIntent picks the side from the take_type extra, initView sizes
 * the crop frame and shows the camera preview after 500 ms, and initData routes all six buttons to
 * onClick. Taking a photo grabs one preview frame, decodes and crops it on a worker thread, then
 * switches to the preview state on the UI thread. Confirming saves the crop as a JPEG, compresses
 * it, uploads it, and returns the image path and recognised fields to the caller. Cancel, or a
 * failure before the upload, returns to the camera state.
 */
package cn.elnora.hbzw.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.elnora.hbzw.R
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityIdCardCameraBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.OcrIdCardInfo
import cn.elnora.hbzw.utils.CommonUtils
import cn.elnora.hbzw.utils.FileUtils
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.utils.ImageUtils
import cn.elnora.ocr.camera.CameraUtils
import cn.elnora.ocr.utils.ScreenUtils
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.OnCompressListener

/**
 * 身份证拍照函数
 */
class IdCardCameraActivity : BaseActivity<ActivityIdCardCameraBinding>(), View.OnClickListener {

    /**
     * 1 shows the front reference image and 2 the back; any other value sets no reference image.
     */
    private var takeType: Int = 1
    /**
     * Bitmap cut from the captured frame; resetCamera recycles it before the camera restarts.
     */
    private var cropBitmap: Bitmap? = null

    private fun confirmCrop() {
        // A successful crop is written to a cache file named by the current time in milliseconds.
        // A null crop shows a toast and, like a failed save, restarts the camera.
        binding.cropImageView.crop({ bitmap ->
            if (null != bitmap) {
                val path = StringBuffer().apply {
                    append(FileUtils.getImageCacheDir(this@IdCardCameraActivity))
                        .append(File.separator)
                        .append(System.currentTimeMillis())
                        .append(".jpg")
                }.toString()

                if (ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG, true)) {
                    recognizeImage(path)
                } else {
                    resetCamera()
                }
            } else {
                ToastUtils.show("裁剪失败")
                resetCamera()
            }
        }, false)
    }

    private fun cropPreview(bitmap: Bitmap) {
        // The frame's on-screen position is read from the left spacer's width and the reference
        // image's top, right and bottom.
        val cropImageViewOffsetLeft = binding.viewCameraCropLeft.width.toFloat()
        val cropImageViewOffsetTop = binding.ivCameraCrop.top.toFloat()
        val cropImageViewOffsetRight =
            cropImageViewOffsetLeft + binding.ivCameraCrop.right.toFloat()
        val cropImageViewOffsetBottom = binding.ivCameraCrop.bottom.toFloat()

        // Each edge becomes a fraction of the preview size so it can be applied to the frame
        // bitmap, whose pixel size differs from the view. For example, a left offset of 200 on a
        // 2000-wide preview gives 0.1, so a 1920-wide frame is cut from x = 192.
        val scaleLeft = cropImageViewOffsetLeft / binding.cameraPreview.width
        val scaleTop = cropImageViewOffsetTop / binding.cameraPreview.height.toFloat()
        val scaleRight = (cropImageViewOffsetRight / binding.cameraPreview.width.toFloat())
        val scaleBottom = (cropImageViewOffsetBottom / binding.cameraPreview.bottom.toFloat())

        cropBitmap = Bitmap.createBitmap(
            bitmap,
            (bitmap.width * scaleLeft).toInt(),
            (bitmap.height * scaleTop).toInt(),
            ((scaleRight - scaleLeft) * bitmap.width).toInt(),
            ((scaleBottom - scaleTop) * bitmap.height).toInt()
        )
        // This runs on the worker thread started by takePhoto, so view changes are posted back to
        // the UI thread.
        runOnUiThread {
            // The crop view takes the same size as the reference frame it replaces on screen.
            binding.cropImageView.setLayoutParams(
                LinearLayout.LayoutParams(
                    (binding.ivCameraCrop.width),
                    (binding.ivCameraCrop.height)
                )
            )
            showPreviewState()
            binding.cropImageView.setImageBitmap(cropBitmap)
        }
    }

    private fun showCameraPreviewOnUiThread(context: IdCardCameraActivity) {
        context.runOnUiThread({
            showCameraPreview(context)
        })
    }

    private fun showCameraPreview(context: IdCardCameraActivity) {
        context.binding.cameraPreview.visibility = View.VISIBLE
    }

    private fun recognizeImage(path: String) {
        showLoading()
        // The loading indicator shown above is hidden by the compression error or by either upload
        // callback; the upload starts only from the compression success callback.
        FileUtils.compressImage(this, 300, path, object : OnCompressListener {
            override fun onSuccess(file: File) {
                uploadIdCard(file)
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                ToastUtils.show("识别失败")
                resetCamera()
            }

            override fun onStart() {

            }
        })
    }

    private fun showPreviewState() {
        binding.ivCameraCrop.visibility = View.GONE
        binding.cameraPreview.visibility = View.GONE
        binding.llCameraOption.visibility = View.GONE
        binding.cropImageView.visibility = View.VISIBLE
        binding.llCameraResult.visibility = View.VISIBLE
        binding.viewCameraCropBottom.visibility = View.INVISIBLE
    }

    private fun showCameraState() {
        binding.ivCameraCrop.visibility = View.VISIBLE
        binding.cameraPreview.visibility = View.VISIBLE
        binding.llCameraOption.visibility = View.VISIBLE
        binding.cropImageView.visibility = View.GONE
        binding.llCameraResult.visibility = View.GONE
        binding.viewCameraCropBottom.visibility = View.VISIBLE
        binding.cameraPreview.focus()
    }

    private fun uploadIdCard(imageFile: File) {
        // The compressed file is sent as a single multipart part named "file", keeping its own
        // file name.
        val requestFile: RequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val file = MultipartBody.Part.createFormData("file", imageFile.name, requestFile)
        val client = HttpRequestClient.getInstance()
        client.subscribe(client.service.recognizeIdCard(file),
            "ocrIdCard",
            object : HttpRequestListener<JsonObject> {
                override fun onSuccess(message: String?, data: JsonObject?) {
                    hideLoading()
                    // Recognised fields are read from the parsed bean's data, then face.data.
                    val ocrIdCardInfo =
                        GsonUtils.jsonToBean(data?.getAsJsonObject("data"), OcrIdCardInfo::class.java)
                    val idCardInfo = ocrIdCardInfo.data.face.data
                    val resultIntent = Intent()
                    resultIntent.putExtra("image_path", imageFile.absolutePath)
                    resultIntent.putExtra("idCardInfo", idCardInfo)
                    // The caller receives the compressed image path and the recognised fields with
                    // result code 300002, and the screen closes.
                    setResult(300002, resultIntent)
                    finish()
                }

                // An upload failure keeps the preview state and only shows the response data as a
                // toast, so the user can confirm or cancel again.
                override fun onFailure(responseData: ResponseData<JsonObject>) {
                    hideLoading()
                    ToastUtils.show(responseData.data)
                }
            })
    }

    private fun takePhoto() {
        // Disabled so taps on the preview do nothing until resetCamera enables it again.
        binding.cameraPreview.isEnabled = false
        // Only the next preview frame is delivered. Preview stops at once, and decoding the raw
        // frame and cropping run on a new thread off the camera callback.
        CameraUtils.getCamera().setOneShotPreviewCallback { data: ByteArray?, camera: Camera ->
            val size = camera.parameters.previewSize
            camera.stopPreview()
            Thread {
                val bitmap = ImageUtils.getBitmapFromByte(data, size.width, size.height)

                cropPreview(bitmap!!)
            }.start()
        }
    }

    private fun resetCamera() {
        // Frees the previous crop. Enabling, resetting and restarting the preview reverses
        // takePhoto, and the flash icon is shown as off again.
        if (null != cropBitmap) {
            cropBitmap!!.recycle()
        }
        binding.cameraPreview.isEnabled = true
        binding.cameraPreview.reset()
        binding.cameraPreview.startPreview()
        binding.ivCameraFlash.setImageResource(R.drawable.camera_flash_off)
        showCameraState()
    }

    override fun initView() {
        // 设置横屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // 获取屏幕信息
        val screenSmallSide = ScreenUtils.getScreenWidth(this).coerceAtMost(
            ScreenUtils.getScreenHeight(
                this
            )
        ).toFloat()
        // Short and long sides are taken with min and max, so the sizes come out the same
        // whichever way the screen reports width and height.
        val screenLargeSide = ScreenUtils.getScreenWidth(this).coerceAtLeast(
            ScreenUtils.getScreenHeight(
                this
            )
        ).toFloat()
        // 截取框 根据标准身份证比例计算
        val cropHeight = screenSmallSide * 0.75f
        // With a 1080 by 2340 screen, crop height is 1080 × 0.75 = 810 and width is 75 × 810 / 47
        // ≈ 1292, leaving (2340 − 1292.55) / 2 ≈ 523 for each side panel.
        val cropWidth = 75f * cropHeight / 47f

        // 布局容器
        val cropContainerLayoutParams =
            LinearLayout.LayoutParams(cropWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)

        // 截屏预览区域
        val cropLayoutParams = LinearLayout.LayoutParams(cropWidth.toInt(), cropHeight.toInt())

        // 拍照布局控制
        val cameraOptionFrameLayoutParams = LinearLayout.LayoutParams(
            ((screenLargeSide - cropWidth) / 2).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.llCameraCropContainer.setLayoutParams(cropContainerLayoutParams)
        binding.ivCameraCrop.setLayoutParams(cropLayoutParams)
        binding.flCameraOption.setLayoutParams(cameraOptionFrameLayoutParams)
        // 设置参照图片
        when (takeType) {
            1 -> {
                binding.ivCameraCrop.setImageResource(R.drawable.camera_idcard_front)
            }
            2 -> {
                binding.ivCameraCrop.setImageResource(R.drawable.camera_idcard_back)
            }
        }
        Handler(mainLooper).postDelayed({
            showCameraPreviewOnUiThread(this@IdCardCameraActivity)
        }, 500)
    }

    override fun initData() {
        binding.cameraPreview.setOnClickListener(this)
        binding.ivCameraFlash.setOnClickListener(this)
        binding.ivCameraClose.setOnClickListener(this)
        binding.ivCameraTake.setOnClickListener(this)
        binding.ivCameraResultOk.setOnClickListener(this)
        binding.ivCameraResultCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.camera_preview -> {
                binding.cameraPreview.focus()
            }
            R.id.iv_camera_close -> {
                // 关闭
                finish()
            }
            R.id.iv_camera_flash -> {
                // 闪光灯
                if (CameraUtils.hasFlash(this)) {
                    // switchFlashLight returns the new flash state, which picks the icon.
                    val flash = binding.cameraPreview.switchFlashLight()
                    binding.ivCameraFlash.setImageResource(if (flash) R.drawable.camera_flash_on else R.drawable.camera_flash_off)
                } else {
                    ToastUtils.show("该设备不支持闪光灯")
                }
            }
            R.id.iv_camera_take -> {
                // 拍照
                if (CommonUtils.isNotFastClick()) {
                    takePhoto()
                }
            }
            R.id.iv_camera_result_ok -> {
                // 确定
                confirmCrop()
            }
            R.id.iv_camera_result_cancel -> {
                // 取消
                resetCamera()
            }
        }
    }

    override fun initIntent() {
        takeType = intent.getIntExtra("take_type", 1)
    }

    /**
     * The preview's own start and stop follow the activity's onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        binding.cameraPreview.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.cameraPreview.onStop()
    }
}
