/*
 * Binds a layout whose root is itself a CameraX PreviewView, so the binding holds no children and
 * getRoot returns that preview. inflate creates the layout with no parent and hands the root to
 * bind, which only checks the root for null and casts it.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import media.idn.live.R;

public final class ViewCreateLiveCameraPreviewBinding implements ViewBinding {
  @NonNull
  public final PreviewView rootView;

  public ViewCreateLiveCameraPreviewBinding(@NonNull PreviewView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateLiveCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_create_live_camera_preview, null, false));
  }

  @NonNull
  public static ViewCreateLiveCameraPreviewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root that is not a PreviewView fails at
    // the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PreviewView cameraPreview = (PreviewView) rootView;

    return new ViewCreateLiveCameraPreviewBinding(cameraPreview);
  }
}
