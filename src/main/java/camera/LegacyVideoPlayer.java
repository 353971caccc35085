/*
 * Shows the front camera's live preview in one of two call frames, using the old Camera API.
 * startPreview picks the full frame if it is visible, else the small one, and opens the front
 * camera if none is held. It replaces the frame's contents with a fresh SurfaceView and starts the
 * preview only once that view's surface is created. stopPreview detaches the view but keeps the
 * camera open, and only closeCamera releases the camera.
 */
package camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.io.IOException;

/** Shows the front camera preview with the old android.hardware.Camera API (below API 21). */
@SuppressWarnings("deprecation")
public class LegacyVideoPlayer {
    /**
     * Null when no front camera was found, opening failed or the preview failed to start; every
     * use checks for null first.
     */
    public Camera camera;
    private final Activity activity;
    private final FrameLayout fullFrame, smallFrame;
    private SurfaceView previewView;

    public LegacyVideoPlayer(Activity activity, FrameLayout fullFrame, FrameLayout smallFrame) {
        this.activity = activity;
        this.fullFrame = fullFrame;
        this.smallFrame = smallFrame;
        startPreview();
    }

    public void startPreview() {
        // The full frame wins when both frames are visible; with neither visible the method
        // returns and leaves any running preview untouched.
        FrameLayout frame = isVisible(fullFrame) ? fullFrame : isVisible(smallFrame) ? smallFrame : null;
        if (frame == null) return;
        if (camera == null) openFrontCamera();
        // The old preview is stopped and its view detached before the new view takes the frame.
        stopPreview();
        frame.removeAllViews();
        final SurfaceView view = new SurfaceView(activity);
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override public void surfaceCreated(SurfaceHolder holder) {
                // Only the newest view may drive the camera, so a callback from a view already
                // replaced by a later startPreview is ignored.
                if (view == previewView) show(holder);
            }
            @Override public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) { }
            @Override public void surfaceDestroyed(SurfaceHolder holder) { }
        });
        previewView = view;
        frame.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void resumePreview() { startPreview(); }

    public void stopPreview() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // preview was not running
            }
        }
        if (previewView != null && previewView.getParent() instanceof ViewGroup) {
            ((ViewGroup) previewView.getParent()).removeView(previewView);
        }
        // Clearing this turns any later surfaceCreated from the removed view into a no-op.
        previewView = null;
    }

    public void closeCamera() {
        stopPreview();
        if (camera != null) camera.release();
        camera = null;
    }

    private void openFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // Only the first front-facing camera is tried; if it fails to open, camera stays null
            // and no other camera is tried.
            if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) continue;
            try {
                camera = Camera.open(i);
            } catch (RuntimeException e) {
                camera = null;
            }
            return;
        }
    }

    private void show(SurfaceHolder holder) {
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            camera.release();
            camera = null;
        }
    }

    private static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
