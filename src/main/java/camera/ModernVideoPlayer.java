/*
 * Shows the front camera's live preview with Camera2, in the full call frame if it is visible,
 * else in the small one. startPreview puts a fresh TextureView in that frame. Opening the device
 * and getting the surface both happen asynchronously, and whichever finishes last calls
 * createSession. pendingOpen and pendingSession serve as tokens: a callback that no longer matches
 * its field is stale and closes what it received. stopPreview ends the session and the view but
 * keeps the device, while closeCamera also closes the device.
 */
package camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.Collections;

/** Shows the front camera preview (Camera2) in whichever call frame is visible. */
public class ModernVideoPlayer {
    public TextureView previewView;
    private final Activity activity;
    private final FrameLayout fullFrame, smallFrame;
    /**
     * Passed to openCamera, createCaptureSession and setRepeatingRequest, so every camera callback
     * runs on the main thread alongside the view code.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraDevice device;
    /**
     * Non-null while an open request is in flight; setting it to null disowns that request.
     */
    private CameraDevice.StateCallback pendingOpen;
    private CameraCaptureSession session;
    /**
     * Follows the same token rule for session creation; createSession replaces it and closeSession
     * clears it.
     */
    private CameraCaptureSession.StateCallback pendingSession;

    public ModernVideoPlayer(Activity activity, FrameLayout fullFrame, FrameLayout smallFrame) {
        this.activity = activity;
        this.fullFrame = fullFrame;
        this.smallFrame = smallFrame;
        startPreview();
    }

    public static boolean hasFrontCamera(Context context) {
        return frontCameraId((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)) != null;
    }

    private static String frontCameraId(CameraManager manager) {
        try {
            // A null manager yields an empty list, so the result is null.
            for (String id : manager == null ? new String[0] : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // Returns the first front-facing id. With none, or on CameraAccessException, the
                // result is null, which makes hasFrontCamera false and openCamera do nothing.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) return id;
            }
        } catch (CameraAccessException ignored) {
            // treated as "no front camera"
        }
        return null;
    }

    public void startPreview() {
        FrameLayout frame = isVisible(fullFrame) ? fullFrame : isVisible(smallFrame) ? smallFrame : null;
        // With no visible frame nothing happens, and a running session is not stopped.
        if (frame == null) return;
        stopPreview();
        frame.removeAllViews();
        final TextureView view = new TextureView(activity);
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                // Ignores a view that a later startPreview has already replaced.
                if (view == previewView) createSession();
            }
            @Override public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) { }
            @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (view == previewView) closeSession();
                // Returning true lets the TextureView release its SurfaceTexture itself.
                return true;
            }
            @Override public void onSurfaceTextureUpdated(SurfaceTexture st) { }
        });
        previewView = view;
        frame.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The first call opens the device, and onOpened then creates the session. If the device is
        // already open, the session starts now when the texture is ready, or later from
        // onSurfaceTextureAvailable.
        if (device == null) openCamera();
        else if (view.isAvailable()) createSession();
    }

    public void resumePreview() { startPreview(); }

    public void stopPreview() {
        closeSession();
        if (previewView != null && previewView.getParent() instanceof ViewGroup) {
            ((ViewGroup) previewView.getParent()).removeView(previewView);
        }
        previewView = null;
    }

    public void closeCamera() {
        stopPreview();
        // Disowns any pending open, so its onOpened closes the camera it receives.
        pendingOpen = null;
        if (device != null) device.close();
        device = null;
    }

    private void openCamera() {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        String id = frontCameraId(manager);
        // A second open while one is pending is skipped; when the pending one opens it uses
        // whatever previewView is current then.
        if (pendingOpen != null || id == null) return;
        pendingOpen = new CameraDevice.StateCallback() {
            @Override public void onOpened(CameraDevice camera) {
                // This callback is stale because closeCamera or a failure cleared the token, so
                // the newly opened device is not wanted.
                if (this != pendingOpen) { camera.close(); return; }
                pendingOpen = null;
                device = camera;
                if (previewView != null && previewView.isAvailable()) createSession();
            }
            @Override public void onDisconnected(CameraDevice camera) { lost(this, camera); }
            @Override public void onError(CameraDevice camera, int error) { lost(this, camera); }
        };
        try {
            manager.openCamera(id, pendingOpen, handler);
        } catch (CameraAccessException | SecurityException e) {
            // If the open cannot even start, the token is cleared so that a later startPreview can
            // try again.
            pendingOpen = null;
        }
    }

    /**
     * Handles both disconnect and error, for a pending open and for the current device alike. The
     * camera is closed and the token cleared if it belongs to this callback. If it was the current
     * device, the session is also dropped so the next startPreview reopens the camera.
     */
    private void lost(CameraDevice.StateCallback callback, CameraDevice camera) {
        camera.close();
        if (callback == pendingOpen) pendingOpen = null;
        if (camera == device) { closeSession(); device = null; }
    }

    @SuppressWarnings("deprecation") // list-based overload keeps API 21-27 working
    private void createSession() {
        SurfaceTexture texture = previewView == null ? null : previewView.getSurfaceTexture();
        if (device == null || texture == null) return;
        // Only one session exists at a time; a new one supersedes any current or pending session.
        closeSession();
        // This Surface wraps the current texture and serves as both the session's only output and
        // the request target.
        final Surface target = new Surface(texture);
        pendingSession = new CameraCaptureSession.StateCallback() {
            @Override public void onConfigured(CameraCaptureSession s) {
                // Either the callback is stale or the device has gone away meanwhile, so the
                // session is discarded.
                if (this != pendingSession || device == null) { s.close(); return; }
                session = s;
                try {
                    CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    builder.addTarget(target);
                    s.setRepeatingRequest(builder.build(), null, handler);
                } catch (CameraAccessException | IllegalStateException e) {
                    // If the repeating request cannot be set, the session just stored is torn
                    // down.
                    closeSession();
                }
            }
            @Override public void onConfigureFailed(CameraCaptureSession s) { s.close(); }
        };
        try {
            device.createCaptureSession(Collections.singletonList(target), pendingSession, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            pendingSession = null;
        }
    }

    private void closeSession() {
        // Clearing the token first makes an in-flight onConfigured close its session instead of
        // storing it.
        pendingSession = null;
        if (session == null) return;
        try {
            session.stopRepeating();
        } catch (CameraAccessException | IllegalStateException ignored) {
            // already unusable; close() below still releases it
        }
        session.close();
        session = null;
    }

    private static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
