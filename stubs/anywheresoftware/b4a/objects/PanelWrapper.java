// Stand-in for the runtime's panel wrapper.
package anywheresoftware.b4a.objects;

public class PanelWrapper extends B4XViewWrapper {
}
