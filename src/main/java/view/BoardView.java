package view;

import javafx.animation.TranslateTransition;
import javafx.scene.Group;
import javafx.scene.shape.Box;
import javafx.scene.shape.DrawMode;
import javafx.scene.shape.MeshView;
import javafx.util.Duration;

import model.Bishop;
import model.Board;
import model.Giant;
import model.Kamikaze;
import model.King;
import model.Knight;
import model.Magician;
import model.Nwap;
import model.Piece;
import model.Position;
import model.Queen;
import model.Rook;

/**
 * Holds the 64 tile boxes and the piece meshes, both indexed by Position.getID(). A killed piece
 * leaves the pieces array, but its mesh stays in the scene on the graveyard.
 */
public class BoardView {
    /**
     * Define the board size for the initialisation
     * of the 3D representation.
     */
    public static final int BOARD_SIZE = 16;

    /**
     * The offset to have the centered origin
     * of the 3D scan for the chessboard.
     */
    public static final int CENTERED_ORIGIN = -(BOARD_SIZE * 7 / 2);

    /**
     * Represent the height of the board.
     */
    public static final int BOARD_HEIGHT = -5;

    /**
     * Represent the height of the graveyard.
     */
    public static final int GRAVEYARD_HEIGHT = -1;

    /**
     * Array of all the tile.
     */
    private final TileView[] tiles;

    /**
     * Array of pieces.
     */
    private final PieceView[] pieces;

    /**
     * Keep track of the death count of the black pieces.
     * It is used for the placing of dead pieces on the graveyard.
     */
    private int black_death_count;

    /**
     * Represent the death count for the white pieces.
     * See for more details the explanation on the
     * black pieces death count.
     */
    private int white_death_count;

    /**
     * The default constructor.
     * Initialise the chessboard according to the given board.
     * @param model the model custom3dModel for the different shapes used by pieces.
     * @param material the custom material used for the tiles and pieces.
     * @param board the board holding the pieces to display.
     */
    public BoardView(Custom3dModel model, CustomMaterial material, Board board) {
        /*
         * Initialisation of the tile for the game.
         */
        tiles = new TileView[64];
        // Rows are the outer loop and columns the inner one. resetColor counts n in this same
        // order, so it assumes getID() follows this order from 0 to 63.
        for (int j = 1; j <= 8; j++) {
            for (int i = 1; i <= 8; i++) {
                createTile(new Position(i, j));
            }
        }

        /*
         * Initialisation of the Piece of the player.
         */
        pieces = new PieceView[64];
        for(int n = 0; n < 64; n++) {
            pieces[n] = null;
            Piece piece = board.getPiece(n);
            if(piece != null) {
                // Classes are matched exactly, so any class not listed, including a subclass of a
                // listed one, gets the pawn mesh.
                int type = Custom3dModel.PAWN;
                if (piece.getClass() == Rook.class) type = Custom3dModel.ROOK;
                if (piece.getClass() == Knight.class) type = Custom3dModel.KNIGHT;
                if (piece.getClass() == Bishop.class) type = Custom3dModel.BISHOP;
                if (piece.getClass() == Queen.class) type = Custom3dModel.QUEEN;
                if (piece.getClass() == King.class) type = Custom3dModel.KING;
                if (piece.getClass() == Nwap.class) type = Custom3dModel.NWAP;
                if (piece.getClass() == Magician.class) type = Custom3dModel.MAGICIAN;
                if (piece.getClass() == Giant.class) type = Custom3dModel.GIANT;
                if (piece.getClass() == Kamikaze.class) type = Custom3dModel.KNIGHT;
                createPiece(piece.getPosition(), piece.getColor(), type, material, model);
            }
        }

        /*
         * Initialisation of the variable.
         */
        black_death_count = 0;
        white_death_count = 0;

        // Runs last because it reads both arrays: every tile must exist, and each piece's targeted
        // look is reset.
        resetColor(material);
    }

    /**
     * Return the tile at the specified position.
     * @param id the position.
     * @return the specified tile.
     */
    public TileView getTile(int id) {
        // id must be 0 to 63.
        return tiles[id];
    }

    /**
     * Return the 3D representatino of the tile at the specified
     * position.
     * @param id the position.
     * @return the 3D mesh.
     */
    public Box getTileObj(int id) {
        return tiles[id].getObj();
    }

    /**
     * Set the tile at the specified position.
     * @param _tile the specified tile.
     */
    public void setTile(TileView _tile) {
        tiles[_tile.getPosition().getID()] = _tile;
    }

    /**
     * Return the piece at the specified position.
     * @param id the position.
     * @return the piece.
     */
    public PieceView getPiece(int id) {
        return pieces[id];
    }

    /**
     * Return the 3D representation of the piece
     * at the specified position.
     * @param id the position.
     * @return the 3D mesh representation.
     */
    public MeshView getPieceObj(int id) {
        // Throws on an empty square, so check getPiece first.
        return pieces[id].getObj();
    }

    /**
     * Set the piece at the specified position.
     * @param _piece the piece
     */
    public void setPiece(PieceView _piece) {
        // Stores under the piece's current ID, so setPosition must come first. Any view already at
        // that ID is replaced.
        pieces[_piece.getPosition().getID()] = _piece;
    }

    /**
     * Creates a new tile at the specified position.
     * @param position the position.
     */
    private void createTile(Position position) {
        // Each tile box is BOARD_SIZE wide and deep and 8 high, centred on y = 0.
        Box box = new Box(BOARD_SIZE, 8, BOARD_SIZE);
        // Column 1 lands at -56 and column 8 at 7 * 16 - 56 = 56, so the board is centred on the
        // origin.
        box.setTranslateX((position.getX() - 1) * BOARD_SIZE + CENTERED_ORIGIN);
        box.setTranslateZ((position.getY() - 1) * BOARD_SIZE + CENTERED_ORIGIN);
        setTile(new TileView(box, position));
    }

    /**
     * Creates a new piece at the specified position.
     * @param position the position.
     * @param color the color.
     * @param type the type.
     * @param material the material.
     * @param model the 3D object.
     */
    private void createPiece(Position position, int color, int type, CustomMaterial material, Custom3dModel model) {
        // Each piece gets its own MeshView, but pieces of one type share the same TriangleMesh
        // from the model.
        MeshView obj = new MeshView(model.get(type));
        obj.setDrawMode(DrawMode.FILL);
        if (color == CustomMaterial.WHITE) {
            obj.setMaterial(material.get(CustomMaterial.WHITE));
        } else {
            obj.setMaterial(material.get(CustomMaterial.BLACK));
        }

        obj.setScaleX(BOARD_SIZE);
        // Negating Y and Z turns the model 180 degrees about the X axis. JavaFX's Y axis points
        // down, so this stands the model upright, and two negated axes keep the face winding.
        obj.setScaleY(-BOARD_SIZE);
        obj.setScaleZ(-BOARD_SIZE);
        // Negative Y is up, so -5 puts the mesh origin just above the tile top at y = -4.
        obj.setTranslateY(BOARD_HEIGHT);

        /* Pieces of the second player face the other way. */
        if (color == 2) {
            // Negating X and Z together is a half turn about the vertical axis, so the piece faces
            // the other way without being mirrored.
            obj.setScaleX(-obj.getScaleX());
            obj.setScaleZ(-obj.getScaleZ());
        }

        // The piece is stored before updatePiece, which looks it up by ID.
        setPiece(new PieceView(obj, position, color));
        updatePiece(position);
    }

    /**
     * Update the piece location to the specified position.
     * @param position the piece position.
     */
    private void updatePiece(Position position) {
        int id = position.getID();
        if(getPiece(id) != null) {
            // Same formula as createTile, so a piece sits at the centre of its tile.
            getPieceObj(id).setTranslateX((position.getX() - 1) * BOARD_SIZE + CENTERED_ORIGIN);
            getPieceObj(id).setTranslateZ((position.getY() - 1) * BOARD_SIZE + CENTERED_ORIGIN);
        }
    }

    /**
     * Move the piece to the specified position with a
     * translation animation.
     * @param position the piece position.
     */
    private void updatePieceWithAnimation(Position position){
        // Looks the piece up by the arrival ID, so it must already be stored there.
        int id = position.getID();
        MeshView obj = getPieceObj(id);

        if(getPiece(id) != null) {
            TranslateTransition animation = new TranslateTransition();
            // Only X and Z are animated; the height stays as it is.
            animation.setDuration(Duration.millis(300));
            animation.setNode(obj);
            animation.setFromX(obj.getTranslateX());
            animation.setFromZ(obj.getTranslateZ());
            animation.setToX((position.getX() - 1) * BOARD_SIZE + CENTERED_ORIGIN);
            animation.setToZ((position.getY() - 1) * BOARD_SIZE + CENTERED_ORIGIN);
            animation.play();
        }
    }

    /**
     * Place the specified piece to the correct place on the
     * 3D graveyard representation.
     * It's used to display the piece out of the board when they
     * are killed by a piece.
     * @param piece the killed piece.
     */
    private void updateGraveyardPiece(PieceView piece) {
        int x = piece.getPosition().getX();
        int y = piece.getPosition().getY();

        if(x == Position.WHITE_GRAVEYARD) {
            // White's graveyard column is at x = -88, beyond the board edge at -64. Slot 1 sits at
            // z = 10.4 - 80 = -69.6, and each further slot is 10.4 further along.
            piece.getObj().setTranslateX(-BOARD_SIZE * 5.5);
            piece.getObj().setTranslateZ(y * BOARD_SIZE * 0.65f -  BOARD_SIZE * 5);
        } else {
            // Black's side mirrors white's: x = 88, and z starts at 69.6 and drops by 10.4 per
            // slot.
            piece.getObj().setTranslateX(BOARD_SIZE * 5.5);
            piece.getObj().setTranslateZ(-y * BOARD_SIZE * 0.65f + BOARD_SIZE * 5);
        }
        // Dead pieces rest at -1, lower than the -5 used on the board.
        piece.getObj().setTranslateY(GRAVEYARD_HEIGHT);
    }

    /**
     * Reset the colour of the board to the default colours.
     * @param material the custom material.
     */
    public void resetColor(CustomMaterial material) {
        int n = 0;

        for (int j = 1; j <= 8; j++) {
            for (int i = 1; i <= 8; i++) {
                // An even x + y gives the dark tile, so (1, 1) is dark.
                if ((i + j) % 2 == 0) {
                    getTileObj(n).setMaterial(material.get(CustomMaterial.BLACK_TILE));
                } else {
                    getTileObj(n).setMaterial(material.get(CustomMaterial.WHITE_TILE));
                }
                // Clears the highlight state along with its colour.
                getTile(n).setState(TileView.NORMAL);
                if (getPiece(n) != null){
                    getPiece(n).resetTargeted(material);
                }
                n++;
            }
        }
    }

    /**
     * Change the colour of the tile to the specified one
     * at the specified position.
     * @param material the custom material
     * @param position the position
     * @param colour the colour
     */
    public void setColor(CustomMaterial material, Position position, int colour) {
        int id = position.getID();
        // colour is an index into CustomMaterial, and it also picks the tile state.
        getTileObj(id).setMaterial(material.get(colour));
        switch (colour) {
            case CustomMaterial.SELECTED_TILE : getTile(id).setState(TileView.SELECTED); break;
            case CustomMaterial.MOVABLE_TILE : getTile(id).setState(TileView.MOVABLE); break;
            case CustomMaterial.ATTACK_TILE : getTile(id).setState(TileView.ATTACK); break;
            case CustomMaterial.SPECIAL_TILE: getTile(id).setState(TileView.SPECIAL); break;
            case CustomMaterial.EXPLOSION_TILE: getTile(id).setState(TileView.EXPLOSION); break;
            // Any other material, such as BLACK_TILE or WHITE_TILE, leaves the tile in NORMAL.
            default : getTile(id).setState(TileView.NORMAL); break;
        }
    }

    /**
     * Change a piece position.
     * @param origin the current piece position
     * @param arrival the new piece position.
     */
    public void movePiece(Position origin, Position arrival) {
        // origin must hold a piece. A piece already at arrival is overwritten with no graveyard
        // move, so kill it first.
        PieceView piece = getPiece(origin.getID());
        piece.setPosition(arrival);
        // The piece is stored under arrival before the animation, which looks it up there.
        setPiece(piece);
        pieces[origin.getID()] = null;
        updatePieceWithAnimation(arrival);
    }

    /**
     * Kill a piece.
     * Place the piece on the graveyard at the p position.
     * Took into account the defined graveyard dimension.
     * @param p the dead piece position.
     */
    public void killPiece(Position p) {
        PieceView piece = getPiece(p.getID());
        if(piece.getColor() == CustomMaterial.WHITE) {
            white_death_count += 1;
            // Y is the graveyard slot, starting at 1. X is then replaced by the graveyard marker
            // that updateGraveyardPiece uses to pick the side. The counters only grow, so slots
            // are never reused.
            piece.setPosition(new Position(1, white_death_count));
            piece.getPosition().setX(Position.WHITE_GRAVEYARD);
        } else {
            black_death_count += 1;
            piece.setPosition(new Position(1, black_death_count));
            piece.getPosition().setX(Position.BLACK_GRAVEYARD);
        }
        updateGraveyardPiece(piece);
        // Only the slot is cleared; the mesh stays in the scene on the graveyard.
        pieces[p.getID()] = null;
    }

    /**
     * Change the 3D mesh of the piece at the
     * specified position to the one of the given type.
     * @param model the model 3D mesh representation.
     * @param selected the specified position.
     * @param type the type of the piece
     */
    public void mutationPiece(Custom3dModel model, Position selected, int type) {
        MeshView obj = getPieceObj(selected.getID());
        // Only the shape changes; material, scale, facing and placement stay.
        obj.setMesh(model.get(type));
    }

    /**
     * Add all all the 3D mesh object to the
     * specified group.
     * Specially used in initialisation to add all object
     * to the scene.
     * @param group the group of the scene.
     */
    public void addAllToScene(Group group) {
        // Call this once, because JavaFX rejects adding a node that is already among the group's
        // children. Pieces killed before the call are skipped, since their slots are null.
        for(int n = 0; n < 64; n++) {
            if(getTile(n) != null) {
                group.getChildren().addAll(getTileObj(n));
            }
            if(getPiece(n) != null) {
                group.getChildren().addAll(getPieceObj(n));
            }
        }
    }
}
