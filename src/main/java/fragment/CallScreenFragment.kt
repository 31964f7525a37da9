package fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * The caller's own picture during an answered fake video call: a small front-camera preview in
 * the top corner of the call screen (added into its root `container` on answer, popped on hang-up).
 * Without the CAMERA permission or a front camera the box stays dark.
 */
class CallScreenFragment : Fragment(), TextureView.SurfaceTextureListener {

    private var camera: Camera? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val density = resources.displayMetrics.density
        // A TextureView takes no background, so the dark box is a frame around it.
        return FrameLayout(requireContext()).apply {
            setBackgroundColor(Color.DKGRAY)
            layoutParams = ConstraintLayout.LayoutParams((110 * density).toInt(), (160 * density).toInt()).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                setMargins(0, (48 * density).toInt(), (16 * density).toInt(), 0)
            }
            addView(TextureView(requireContext()).apply { surfaceTextureListener = this@CallScreenFragment })
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) return
        try {
            val info = Camera.CameraInfo()
            val front = (0 until Camera.getNumberOfCameras()).firstOrNull {
                Camera.getCameraInfo(it, info); info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
            } ?: return
            Camera.open(front).also { camera = it }.apply {
                setDisplayOrientation(90)
                setPreviewTexture(surface)
                startPreview()
            }
        } catch (e: Exception) {
            releaseCamera()
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        releaseCamera()
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onDestroyView() {
        releaseCamera()
        super.onDestroyView()
    }

    private fun releaseCamera() {
        try {
            camera?.stopPreview()
            camera?.release()
        } catch (_: Exception) {
        }
        camera = null
    }

    companion object {
        fun newInstance(): CallScreenFragment = CallScreenFragment()
    }
}
