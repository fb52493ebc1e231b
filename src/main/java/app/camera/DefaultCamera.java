/*
 * Declares DefaultCamera as a CameraProvider subclass that adds no members of its own.
 */
package app.camera;

import app.shop.camera.engine.device.CameraProvider;

public class DefaultCamera extends CameraProvider {
}
