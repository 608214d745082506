package view;

import javafx.scene.shape.Box;

import model.Position;

/**
 * Pairs a tile box with its board position and the reason it is highlighted.
 */
public class TileView {
    /**
     * The 3D box object for the tile.
     */
    private final Box obj;

    /**
     * The tile position.
     */
    private final Position position;

    /**
     * State of the tile.
     * It's useful for interactions.
     */
    private int state;

    /**
     * Indicates states for a certain tile.
     * Use in interaction for kill, move, special, and explosion.
     */
    public static final int NORMAL = 0;
    /**
     * Each state matches the tile material set in BoardView.setColor, and interaction reads the
     * state back.
     */
    public static final int SELECTED = 1;
    public static final int MOVABLE = 2;
    public static final int ATTACK = 3;
    public static final int SPECIAL = 4;
    public static final int EXPLOSION = 5;

    /**
     * Constructor for a tile.
     * @param obj the 3D box object.
     * @param position the tile position.
     */
    public TileView(Box obj, Position position) {
        this.obj = obj;
        this.position = position;
        // A new tile starts without a highlight.
        this.state = TileView.NORMAL;
    }

    /**
     * Return the 3D object.
     * @return the 3D object representation.
     */
    public Box getObj() {
        return obj;
    }

    /**
     * Return the tile position inside the
     * chessboard.
     * @return the tile position.
     */
    public Position getPosition() {
        return this.position;
    }

    /**
     * Return the state of the tile.
     * This is used to save the reason to pick a tile.
     * @return the tile state.
     */
    public int getState() {
        return state;
    }

    /**
     * Set the tile state to the specified value.
     * @param state the new tile state.
     */
    public void setState(int state) {
        // Any int is accepted, but only the constants above have a meaning.
        this.state = state;
    }
}
