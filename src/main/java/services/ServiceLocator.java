/*
 * Hands out services by type from one shared SettingsService. Every other type, and null, gives
 * null.
 */
package services;

import settings.SettingsService;

public final class ServiceLocator {
    private static final SettingsService SETTINGS = new SettingsService();

    public static Object getService(ServiceType type) {
        return type == ServiceType.SERVICE_SETTING ? SETTINGS : null;
    }
}
