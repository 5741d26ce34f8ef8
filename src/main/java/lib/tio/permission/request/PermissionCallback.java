package lib.tio.permission.request;

import java.util.List;

public interface PermissionCallback {
    void onGranted();

    /**
     * Some permissions were refused; asking again may still work.
     */
    void onDenied(List<String> deniedList);

    /**
     * Some were refused with "don't ask again" (alwaysDeniedList): only the settings screen can
     * grant them.
     */
    void onDeniedForever(List<String> deniedList, List<String> alwaysDeniedList);
}
