/*
 * Image sources. CropActionHandler takes ordinal 0 as camera, so the order matters.
 */
package app.cropper;

public enum PickSource {
    CAMERA,
    GALLERY
}
