/*
 * Immutable description of one BLE characteristic: the service and characteristic UUIDs that
 * locate it, a bitmask of properties it is required to have, and a primary flag. Equality and
 * hashing use only the two UUIDs, so entries that differ only in required properties or the
 * primary flag count as the same characteristic.
 */
package com.jieli.bluetooth.bean.ble;

import java.util.UUID;

/**
 * Ble的特征
 */
public class BleCharacteristic {

    private final UUID characteristicUUID;
    private final UUID serviceUUID;
    private final int requiredProperty;
    private final boolean isPrimary;


    /**
     * Shorthand that marks the characteristic as not primary.
     */
    public BleCharacteristic(UUID serviceUUID, UUID characteristicUUID, int requiredProperty) {
        this(serviceUUID, characteristicUUID, requiredProperty, false);
    }

    public BleCharacteristic(UUID serviceUUID, UUID characteristicUUID, int requiredProperty, boolean isPrimary) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.requiredProperty = requiredProperty;
        this.isPrimary = isPrimary;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without touching the fields.
        if (!(obj instanceof BleCharacteristic)) return false;
        BleCharacteristic tmp = (BleCharacteristic) obj;
        return serviceUUID.equals(tmp.getServiceUUID()) && characteristicUUID.equals(tmp.getCharacteristicUUID());
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    public int getRequiredProperty() {
        return requiredProperty;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    /**
     * True only when every bit of property is set in requiredProperty; with requiredProperty 0x0A,
     * property 0x08 gives true, 0x0C gives false, and 0 always gives true.
     */
    public boolean hasProperty(int property) {
        return (requiredProperty & property) == property;
    }

    @Override
    public int hashCode() {
        // Both UUIDs must be non-null; the sum hashes the same two fields that equals compares.
        return serviceUUID.hashCode() + characteristicUUID.hashCode();
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    @Override
    public String toString() {
        return "BleCharacteristic{" +
                "serviceUUID=" + serviceUUID +
                ", characteristicUUID=" + characteristicUUID +
                ", requiredProperty=" + requiredProperty +
                ", isPrimary=" + isPrimary +
                '}';
    }
}
