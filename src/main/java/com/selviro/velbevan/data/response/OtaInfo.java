package com.selviro.velbevan.data.response;

import com.selviro.lib.util.VersionUtil;

/**
 * Firmware upgrade details for the connected earphone: the version the device reports, and the
 * upgradable version, file URL and description the backend answers for its product.
 */
public class OtaInfo {
    /**
     * As the device reports it, e.g. 1.2.0; null until set.
     */
    private String version;
    /**
     * Set from the backend's answer; null until set.
     */
    private String upgradableVersion;
    private String firmwareFileUrl;
    private String firmwareUpgradeDesc;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpgradableVersion() {
        return upgradableVersion;
    }

    public void setUpgradableVersion(String upgradableVersion) {
        this.upgradableVersion = upgradableVersion;
    }

    public String getFirmwareFileUrl() {
        return firmwareFileUrl;
    }

    public void setFirmwareFileUrl(String firmwareFileUrl) {
        this.firmwareFileUrl = firmwareFileUrl;
    }

    public String getFirmwareUpgradeDesc() {
        return firmwareUpgradeDesc;
    }

    public void setFirmwareUpgradeDesc(String firmwareUpgradeDesc) {
        this.firmwareUpgradeDesc = firmwareUpgradeDesc;
    }

    /**
     * Whether an upgrade is offered: both versions are valid and the upgradable one is higher.
     */
    public boolean status() {
        // Validating first keeps compareVersions from throwing on null or non-numeric text. A
        // missing version therefore means no upgrade. Example: version 1.2.9 and upgradable 1.3
        // give true; 1.3 against 1.3.0 gives false, as they compare equal.
        return VersionUtil.isValidVersion(version) && VersionUtil.isValidVersion(upgradableVersion)
                && VersionUtil.compareVersions(upgradableVersion, version) > 0;
    }

    @Override
    public String toString() {
        return "OtaInfo{version='" + version + "', upgradableVersion='" + upgradableVersion
                + "', firmwareFileUrl='" + firmwareFileUrl + "', firmwareUpgradeDesc='" + firmwareUpgradeDesc + "'}";
    }
}
