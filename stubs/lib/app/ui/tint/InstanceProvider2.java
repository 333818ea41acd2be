// Stand-in for the consent SDK's (UMP) provider of one created object: only the member AppSetHelper calls.
package app.ui.tint;

public interface InstanceProvider2 {
    Object getCreatedInstance();
}
