/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package app.widget.view.callback;

public interface ItemStateMarker {

}
