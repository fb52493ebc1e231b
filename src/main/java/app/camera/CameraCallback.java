/*
 * Declares an empty interface in the camera package, with no members to implement.
 */
package app.camera;

public interface CameraCallback {
}
