// Stand-in for the runtime's button wrapper.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends B4XViewWrapper {
}
