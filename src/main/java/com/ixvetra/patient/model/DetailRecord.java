/*
 * Mutable holder of twelve text attributes and one on/off flag, filled through setters and read
 * back through getters with no validation, conversion or cross-field rules. It is Serializable and
 * carries no Gson annotations, so Java serialization writes every field, and Gson keys each one by
 * its field name unless it is configured to require Expose.
 */
package com.ixvetra.patient.model;

import java.io.Serializable;

public class DetailRecord implements Serializable {
    private String code;
    private String description;
    /**
     * Primitive boolean, so an instance never passed through setEnabled reports false from
     * isEnabled.
     */
    private boolean enabled;
    private String extra;
    private String group;
    private String kind;
    private String label;
    private String level;
    private String name;
    /**
     * Held as one free-form string; nothing in this class splits or checks it, so any bounds it
     * describes must be parsed by the reader.
     */
    private String range;
    private String tag;
    private String unit;
    private String key;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return this.code;
    }

    public String getRange() {
        return this.range;
    }

    public String getName() {
        return this.name;
    }

    public String getGroup() {
        return this.group;
    }

    public String getLevel() {
        return this.level;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getKey() {
        return this.key;
    }

    public String getTag() {
        return this.tag;
    }

    public String getKind() {
        return this.kind;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Uses the is prefix, so bean-style tools see the property as enabled.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public String getDescription() {
        return this.description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndexPlaceholder(int index) {
    }
}
