// Stand-in for the runtime's image view wrapper.
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends B4XViewWrapper {
}
