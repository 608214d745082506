package view;

import javafx.scene.shape.MeshView;

import model.Position;

public class PieceView {
    /**
     * The 3D mesh object for the piece.
     */
    private final MeshView obj;

    /**
     * The piece position, on the board or in a graveyard.
     */
    private Position position;

    /**
     * The piece colour: 1 for white, 2 for black.
     */
    private final int color;

    /**
     * Whether the piece is targeted by the selected piece.
     * A click on a targeted piece acts as a click on its tile.
     */
    private boolean targeted;

    /**
     * Constructor for a piece.
     * @param obj the 3D mesh object.
     * @param position the piece position.
     * @param color the piece colour.
     */
    public PieceView(MeshView obj, Position position, int color) {
        this.obj = obj;
        this.position = position;
        this.color = color;
        this.targeted = false;
    }

    /**
     * Return the 3D object.
     * @return the 3D mesh representation.
     */
    public MeshView getObj() {
        return this.obj;
    }

    /**
     * Return the piece position.
     * @return the piece position.
     */
    public Position getPosition() {
        return this.position;
    }

    /**
     * Set the piece position.
     * @param position the new piece position.
     */
    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Return the piece colour.
     * @return 1 for white, 2 for black.
     */
    public int getColor() {
        return this.color;
    }

    /**
     * Return whether the piece is targeted.
     * @return true if the piece is targeted.
     */
    public boolean isTargeted() {
        return this.targeted;
    }

    /**
     * Paint the piece with the specified colour and mark it targeted.
     * @param material the custom material.
     * @param colour the colour.
     */
    public void setTargeted(CustomMaterial material, int colour) {
        this.obj.setMaterial(material.get(colour));
        this.targeted = true;
    }

    /**
     * Paint the piece back with the colour of its player and mark it not targeted.
     * @param material the custom material.
     */
    public void resetTargeted(CustomMaterial material) {
        if (this.color == CustomMaterial.WHITE) {
            this.obj.setMaterial(material.get(CustomMaterial.WHITE));
        } else {
            this.obj.setMaterial(material.get(CustomMaterial.BLACK));
        }
        this.targeted = false;
    }
}
