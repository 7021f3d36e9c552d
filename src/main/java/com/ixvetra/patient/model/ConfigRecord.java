/*
 * Plain holder of ten string attributes with matching accessors that store and return values with
 * no checking or conversion, and every field starts as null. It carries no Expose or
 * SerializedName annotations, so a Gson instance built to require Expose would skip all of it,
 * while a default Gson uses the field names themselves as JSON keys.
 */
package com.ixvetra.patient.model;

import java.io.Serializable;

public class ConfigRecord implements Serializable {
    private String category;
    private String code;
    private String label;
    private String note;
    private String reference;
    private String source;
    private String status;
    private String title;
    private String unit;
    /**
     * Kept as text even where it may hold a number, so callers parse it themselves and must handle
     * null and malformed input.
     */
    private String value;

    public String getCode() {
        return this.code;
    }

    public String getTitle() {
        return this.title;
    }

    public String getReference() {
        return this.reference;
    }

    public String getCategory() {
        return this.category;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSource() {
        return this.source;
    }

    public String getNote() {
        return this.note;
    }

    public String getValue() {
        return this.value;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getLabel() {
        return this.label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlaceholder(String placeholder) {
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
