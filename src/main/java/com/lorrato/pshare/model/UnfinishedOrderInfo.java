/*
 * Read-only holder for the fifteen string fields of a running order, covering the order itself,
 * the assigned parker and the parking lot.
 */
package com.lorrato.pshare.model;

/**
 * A valet order still running, as the order-info poll returns it.
 */
public class UnfinishedOrderInfo {

    /**
     * No method here assigns these fields, so an instance made with the no-arg constructor returns
     * null from every getter unless the fields are filled from outside this class's methods.
     */
    private String order_id;
    private String order_state;
    private String car_number;
    private String order_path;
    private String order_plan_begin;
    private String order_plan_end;
    private String order_actual_begin_start;
    private String parker_id;
    private String parker_name;
    private String parker_mobile;
    private String parker_level;
    private String parking_id;
    private String parking_name;
    private String parking_path;
    /**
     * Kept as a string like every other field, so a caller needing the count as a number must
     * parse it and handle null or non-numeric text.
     */
    private String parking_img_count;

    public UnfinishedOrderInfo() {
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getOrder_path() {
        return order_path;
    }

    public String getOrder_plan_begin() {
        return order_plan_begin;
    }

    public String getOrder_plan_end() {
        return order_plan_end;
    }

    public String getOrder_actual_begin_start() {
        return order_actual_begin_start;
    }

    public String getParker_id() {
        return parker_id;
    }

    public String getParker_name() {
        return parker_name;
    }

    public String getParker_mobile() {
        return parker_mobile;
    }

    public String getParker_level() {
        return parker_level;
    }

    public String getParking_id() {
        return parking_id;
    }

    public String getParking_name() {
        return parking_name;
    }

    public String getParking_path() {
        return parking_path;
    }

    public String getParking_img_count() {
        return parking_img_count;
    }
}
