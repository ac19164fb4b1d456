/*
 * Holds thirteen delivery-cost figures filled from JSON, each a plain field with a getter and
 * setter and no logic beyond its default. The nine non-postomat fields start at 0, while the four
 * postomat fields start at -1. Gson parsing into a class with a no-arg constructor only overwrites
 * keys present in the input. After parsing, a postomat field still holding -1 therefore means its
 * key was absent, whereas a missing non-postomat key cannot be told apart from a real cost of 0.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


/**
 * Delivery costs as ints, one per pairing of sender and recipient ends, with Redelivery variants
 * as separate fields. Each is filled by its SerializedName key.
 */
public class Cost {
	@SerializedName("AssessedCost")
	private int	assessedCost;

	@SerializedName("CostDoorsDoors")
	private int	costDoorsDoors;

	@SerializedName("CostDoorsWarehouse")
	private int	costDoorsWarehouse;

	@SerializedName("CostRedeliveryDoorsDoors")
	private int	costRedeliveryDoorsDoors;

	@SerializedName("CostRedeliveryDoorsWarehouse")
	private int	costRedeliveryDoorsWarehouse;

	@SerializedName("CostRedeliveryWarehouseDoors")
	private int	costRedeliveryWarehouseDoors;

	@SerializedName("CostRedeliveryWarehouseWarehouse")
	private int	costRedeliveryWarehouseWarehouse;

	@SerializedName("CostWarehouseDoors")
	private int	costWarehouseDoors;

	@SerializedName("CostWarehouseWarehouse")
	private int	costWarehouseWarehouse;

	/**
	 * -1 marks that no value was given; summing it unchecked with a cost of 50 would yield 49.
	 */
	@SerializedName("CostDoorsPostomat")
	private int costDoorsPostomat = -1;

	@SerializedName("CostWarehousePostomat")
	private int costWarehousePostomat = -1;

	/**
	 * The Redelivery postomat variants share the -1 default, so each of the four postomat fields
	 * must be checked on its own.
	 */
	@SerializedName("CostRedeliveryDoorsPostomat")
	private int costRedeliveryDoorsPostomat = -1;

	@SerializedName("CostRedeliveryWarehousePostomat")
	private int costRedeliveryWarehousePostomat = -1;

	public int getAssessedCost() {
		return assessedCost;
	}

	public int getCostDoorsDoors() {
		return costDoorsDoors;
	}

	/**
	 * Returns -1 unless parsing or setCostDoorsPostomat supplied a value.
	 */
	public int getCostDoorsPostomat() {
		return costDoorsPostomat;
	}

	public int getCostDoorsWarehouse() {
		return costDoorsWarehouse;
	}

	public int getCostRedeliveryDoorsDoors() {
		return costRedeliveryDoorsDoors;
	}

	public int getCostRedeliveryDoorsPostomat() {
		return costRedeliveryDoorsPostomat;
	}

	public int getCostRedeliveryDoorsWarehouse() {
		return costRedeliveryDoorsWarehouse;
	}

	public int getCostRedeliveryWarehouseDoors() {
		return costRedeliveryWarehouseDoors;
	}

	public int getCostRedeliveryWarehousePostomat() {
		return costRedeliveryWarehousePostomat;
	}

	public int getCostRedeliveryWarehouseWarehouse() {
		return costRedeliveryWarehouseWarehouse;
	}

	public int getCostWarehouseDoors() {
		return costWarehouseDoors;
	}

	public int getCostWarehousePostomat() {
		return costWarehousePostomat;
	}

	public int getCostWarehouseWarehouse() {
		return costWarehouseWarehouse;
	}

	public void setAssessedCost(int assessedCost) {
		this.assessedCost = assessedCost;
	}

	public void setCostDoorsDoors(int costDoorsDoors) {
		this.costDoorsDoors = costDoorsDoors;
	}

	/**
	 * Passing -1 puts the field back to its no-value marker, while 0 is stored as a genuine zero
	 * cost.
	 */
	public void setCostDoorsPostomat(int costDoorsPostomat) {
		this.costDoorsPostomat = costDoorsPostomat;
	}

	public void setCostDoorsWarehouse(int costDoorsWarehouse) {
		this.costDoorsWarehouse = costDoorsWarehouse;
	}

	public void setCostRedeliveryDoorsDoors(int costRedeliveryDoorsDoors) {
		this.costRedeliveryDoorsDoors = costRedeliveryDoorsDoors;
	}

	public void setCostRedeliveryDoorsPostomat(int costRedeliveryDoorsPostomat) {
		this.costRedeliveryDoorsPostomat = costRedeliveryDoorsPostomat;
	}

	public void setCostRedeliveryDoorsWarehouse(int costRedeliveryDoorsWarehouse) {
		this.costRedeliveryDoorsWarehouse = costRedeliveryDoorsWarehouse;
	}

	public void setCostRedeliveryWarehouseDoors(int costRedeliveryWarehouseDoors) {
		this.costRedeliveryWarehouseDoors = costRedeliveryWarehouseDoors;
	}

	public void setCostRedeliveryWarehousePostomat(int costRedeliveryWarehousePostomat) {
		this.costRedeliveryWarehousePostomat = costRedeliveryWarehousePostomat;
	}

	public void setCostRedeliveryWarehouseWarehouse(int costRedeliveryWarehouseWarehouse) {
		this.costRedeliveryWarehouseWarehouse = costRedeliveryWarehouseWarehouse;
	}

	public void setCostWarehouseDoors(int costWarehouseDoors) {
		this.costWarehouseDoors = costWarehouseDoors;
	}

	public void setCostWarehousePostomat(int costWarehousePostomat) {
		this.costWarehousePostomat = costWarehousePostomat;
	}

	public void setCostWarehouseWarehouse(int costWarehouseWarehouse) {
		this.costWarehouseWarehouse = costWarehouseWarehouse;
	}
}
