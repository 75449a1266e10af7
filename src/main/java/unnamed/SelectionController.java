/*
 * A contract for an object that holds an rq selection and takes layout info plus expanded,
 * focusable and dismissible flags.
 */
package unnamed;

public interface SelectionController {
    
    void setSelection(rq selection);
    
    rq getSelection();
    
    void setLayoutInfo(AlertAction layoutCoordinates);
    
    void setExpanded(boolean booleanValue);
    
    void setFocusable(boolean booleanValue);
    
    void setDismissible(boolean booleanValue);
}
