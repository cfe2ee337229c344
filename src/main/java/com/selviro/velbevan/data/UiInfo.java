/*
 * Mutable holder that is filled through setters and read through getters. It keeps the offered
 * click types and functions as two lists, plus twelve separate function slots: one for each side
 * (left and right) and each press (one to five clicks, or a long press). Nothing ties the slots to
 * the lists, so a slot may hold a function that uncheckedFunctionList does not contain. The lists
 * are stored and returned by reference, so a caller's later edits show through.
 */
package com.selviro.velbevan.data;

import java.util.List;

import device.headset.ClickFunction;
import device.headset.ClickType;

/**
 * What the key setting screen shows: the click types and functions the product offers, and the
 * function set for each click type on each side. Unset functions stay null.
 */
public class UiInfo {
    /**
     * Click types the product supports; null until set.
     */
    private List<ClickType> uiActionList;
    /**
     * Functions offered for assignment; null until set.
     */
    private List<ClickFunction> uiFunctionList;
    /**
     * The left slots run one, two, three, four and five clicks, then long press.
     */
    private ClickFunction leftOneClickFunction;
    private ClickFunction leftTwoClickFunction;
    private ClickFunction leftThreeClickFunction;
    private ClickFunction leftFourClickFunction;
    private ClickFunction leftFiveClickFunction;
    private ClickFunction leftLongClickFunction;
    /**
     * The right slots mirror the six left ones; a left setter never touches them.
     */
    private ClickFunction rightOneClickFunction;
    private ClickFunction rightTwoClickFunction;
    private ClickFunction rightThreeClickFunction;
    private ClickFunction rightFourClickFunction;
    private ClickFunction rightFiveClickFunction;
    private ClickFunction rightLongClickFunction;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ClickType> getUiActionList() {
        return uiActionList;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setUiActionList(List<ClickType> uiActionList) {
        this.uiActionList = uiActionList;
    }

    public List<ClickFunction> getUiFunctionList() {
        return uiFunctionList;
    }

    public void setUiFunctionList(List<ClickFunction> uiFunctionList) {
        this.uiFunctionList = uiFunctionList;
    }

    public ClickFunction getLeftOneClickFunction() {
        return leftOneClickFunction;
    }

    /**
     * Passing null returns this slot to the unset state.
     */
    public void setLeftOneClickFunction(ClickFunction leftOneClickFunction) {
        this.leftOneClickFunction = leftOneClickFunction;
    }

    public ClickFunction getLeftTwoClickFunction() {
        return leftTwoClickFunction;
    }

    public void setLeftTwoClickFunction(ClickFunction leftTwoClickFunction) {
        this.leftTwoClickFunction = leftTwoClickFunction;
    }

    public ClickFunction getLeftThreeClickFunction() {
        return leftThreeClickFunction;
    }

    public void setLeftThreeClickFunction(ClickFunction leftThreeClickFunction) {
        this.leftThreeClickFunction = leftThreeClickFunction;
    }

    public ClickFunction getLeftFourClickFunction() {
        return leftFourClickFunction;
    }

    public void setLeftFourClickFunction(ClickFunction leftFourClickFunction) {
        this.leftFourClickFunction = leftFourClickFunction;
    }

    public ClickFunction getLeftFiveClickFunction() {
        return leftFiveClickFunction;
    }

    public void setLeftFiveClickFunction(ClickFunction leftFiveClickFunction) {
        this.leftFiveClickFunction = leftFiveClickFunction;
    }

    /**
     * The long press has its own slot, separate from the click counts.
     */
    public ClickFunction getLeftLongClickFunction() {
        return leftLongClickFunction;
    }

    public void setLeftLongClickFunction(ClickFunction leftLongClickFunction) {
        this.leftLongClickFunction = leftLongClickFunction;
    }

    public ClickFunction getRightOneClickFunction() {
        return rightOneClickFunction;
    }

    /**
     * Right-side slots are set independently, so one side can differ from the other.
     */
    public void setRightOneClickFunction(ClickFunction rightOneClickFunction) {
        this.rightOneClickFunction = rightOneClickFunction;
    }

    public ClickFunction getRightTwoClickFunction() {
        return rightTwoClickFunction;
    }

    public void setRightTwoClickFunction(ClickFunction rightTwoClickFunction) {
        this.rightTwoClickFunction = rightTwoClickFunction;
    }

    public ClickFunction getRightThreeClickFunction() {
        return rightThreeClickFunction;
    }

    public void setRightThreeClickFunction(ClickFunction rightThreeClickFunction) {
        this.rightThreeClickFunction = rightThreeClickFunction;
    }

    public ClickFunction getRightFourClickFunction() {
        return rightFourClickFunction;
    }

    public void setRightFourClickFunction(ClickFunction rightFourClickFunction) {
        this.rightFourClickFunction = rightFourClickFunction;
    }

    public ClickFunction getRightFiveClickFunction() {
        return rightFiveClickFunction;
    }

    public void setRightFiveClickFunction(ClickFunction rightFiveClickFunction) {
        this.rightFiveClickFunction = rightFiveClickFunction;
    }

    /**
     * Read this slot when showing the right long-press choice; null means nothing is assigned.
     */
    public ClickFunction getRightLongClickFunction() {
        return rightLongClickFunction;
    }

    /**
     * Each slot has its own accessor pair, so a new press type needs two fields and four methods.
     */
    public void setRightLongClickFunction(ClickFunction rightLongClickFunction) {
        this.rightLongClickFunction = rightLongClickFunction;
    }
}
