/*
 * Builds a JavaFX 3D scene with lights, a desk and a BoardView drawn from a fresh Board, then
 * turns mouse clicks into game actions. clickPiece stores the clicked square as the board's
 * selection. It paints each reachable tile by kind (movable, attack, special or explosion) and
 * marks the pieces standing on those tiles as targeted. clickTile then branches on the clicked
 * tile's state and applies the move, capture, promotion, en passant, castling or explosion. It
 * updates the Board and the BoardView with the same positions so the two stay in step, then clears
 * the colours.
 */
package controller;

import java.util.ArrayList;

import javafx.application.Application;
import javafx.scene.Group;
import javafx.scene.SceneAntialiasing;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.stage.Stage;

import model.Bishop;
import model.Board;
import model.Giant;
import model.Kamikaze;
import model.King;
import model.Knight;
import model.Magician;
import model.Nwap;
import model.Pawn;
import model.Piece;
import model.Position;
import model.Queen;
import model.Rook;

import view.BoardView;
import view.Custom3dModel;
import view.CustomCamera;
import view.CustomLight;
import view.CustomMaterial;
import view.CustomScene;
import view.Desk;
import view.PieceView;
import view.TileView;

/**
 * JavaFX application class; the fields are built once in start and then shared by both click
 * handlers.
 */
public class Main extends Application {
    // All Attributes >>
    private CustomCamera camera;
    /**
     * Root node that every light, desk part and board element is added to; the scene renders it.
     */
    private Group group;
    private CustomScene scene;
    private CustomMaterial material;
    private CustomLight light;
    private Custom3dModel model;
    private Desk desk;
    /**
     * Game state; every change the handlers make here is repeated on boardView with the same
     * positions.
     */
    private Board board;
    private BoardView boardView;

    // Stage is the root container
    @Override
    public void start(Stage stage) {
        // All the window set up >>
        stage.setMaximized(true);
        stage.setTitle("Chess3D - Alex Durand & Sam Moreau");

        // All the view >>
        this.camera = new CustomCamera(1, 1000, 70);
        this.group = new Group();
        // The scene wraps the root group and renders through the camera's node.
        this.scene = new CustomScene(this.group, this.camera.getCamera(), SceneAntialiasing.BALANCED);

        // All the 3D objects >>
        this.material = new CustomMaterial();
        this.light = new CustomLight();
        this.light.addAllToScene(this.group);
        this.model = new Custom3dModel();
        this.desk = new Desk(this.material);
        this.desk.addAllToScene(this.group);

        // All the model >>
        this.board = new Board();

        // All the view >>
        this.boardView = new BoardView(this.model, this.material, this.board);
        this.boardView.addAllToScene(this.group);

        // All the event >>
        this.camera.initMouseControl(this.scene.get());
        // Wheel movement is forwarded to the camera as the raw vertical delta.
        stage.addEventHandler(ScrollEvent.SCROLL, scroll -> {
            this.camera.scrollCamera(scroll.getDeltaY());
        });
        // Pieces >>
        for (int n = 0; n < 64; n++) {
            PieceView piece = this.boardView.getPiece(n);
            if (piece != null) {
                piece.getObj().addEventHandler(MouseEvent.MOUSE_CLICKED, click -> {
                    clickPiece(piece);
                });
            }
        }
        // Tiles >>
        for (int n = 0; n < 64; n++) {
            // Each of the 64 tiles forwards its clicks to clickTile, whatever its colour.
            TileView tile = this.boardView.getTile(n);
            tile.getObj().addEventHandler(MouseEvent.MOUSE_CLICKED, click -> {
                clickTile(tile);
            });
        }

        // On va montrer à l'écran ceci >>
        stage.setScene(this.scene.get());
        stage.show();
    }

    // Main Thread of the program >>
    public static void main(String[] args) {
        // launch creates the Application instance and calls start on the JavaFX thread.
        launch();
    }

    // Les fonctions appelées lors du click sur un objet >>
    public void clickPiece(PieceView clickedPiece) {
        // Pieces whose x is negative are ignored; Position's graveyard constants are negative
        // values.
        if (clickedPiece.getPosition().getX() < 0)
            return;
        // A targeted piece stands on a highlighted destination, so clicking it acts exactly like
        // clicking its tile, e.g. capturing by clicking the enemy piece itself.
        if (clickedPiece.isTargeted()) {
            clickTile(this.boardView.getTile(clickedPiece.getPosition().getID()));
        } else {
            // On récupère la pièce >>
            Position position = clickedPiece.getPosition();

            // On prépare le terrain pour l'animation qui suit >>
            this.board.setSelected(position);
            // Old highlights are cleared first, otherwise tiles from a previous selection would
            // stay highlighted.
            this.boardView.resetColor(this.material);
            this.boardView.setColor(this.material, position, CustomMaterial.SELECTED_TILE);

            // On colore les tiles ou peuvent se déplacer les pièces >>
            ArrayList<Position> moves = this.board.getPiece(position).getAvailableMoves(this.board);
            // A Kamikaze paints its blast area (its own square and its neighbours) and targets
            // itself, so clicking it again sends its own tile to clickTile.
            if (this.board.isKamikaze(position)) {
                ArrayList<Position> explosions = ((Kamikaze) this.board.getPiece(position)).getExplosion();
                for (Position explosion : explosions) {
                    this.boardView.setColor(this.material, explosion, CustomMaterial.EXPLOSION_TILE);
                }
                clickedPiece.setTargeted(this.material, CustomMaterial.EXPLOSION_TILE);
            }
            for (Position move : moves) {
                // Si la tile est libre >>
                if (this.board.isFree(move)) {
                    this.boardView.setColor(this.material, move, CustomMaterial.MOVABLE_TILE);

                    // En passant >>
                    if (this.board.isPawn(position) || this.board.isNwap(position)) {
                        Position enemy = new Position(move.getX(), position.getY());
                        boolean isEnPassant = false;
                        if (this.board.isEnemy(enemy, position)) {
                            if (this.board.isPawn(enemy) && ((Pawn) this.board.getPiece(enemy)).isEnPassant()) {
                                isEnPassant = true;
                            }
                            if (this.board.isNwap(enemy) && ((Nwap) this.board.getPiece(enemy)).isEnPassant()) {
                                isEnPassant = true;
                            }
                        }
                        if (isEnPassant) {
                            this.boardView.setColor(this.material, move, CustomMaterial.SPECIAL_TILE);
                            this.boardView.setColor(this.material, enemy, CustomMaterial.SPECIAL_TILE);
                            // isEnemy has just confirmed the board holds a piece on this square.
                            this.boardView.getPiece(enemy.getID()).setTargeted(this.material, CustomMaterial.ATTACK_TILE);
                        }
                    }
                }
                // Si la tile est enemis >>
                else if (this.board.isEnemy(move, position)) {
                    this.boardView.setColor(this.material, move, CustomMaterial.ATTACK_TILE);
                    this.boardView.getPiece(move.getID()).setTargeted(this.material, CustomMaterial.ATTACK_TILE);
                }
                // Sinon la tile est alliée >>
                else {
                    this.boardView.setColor(this.material, move, CustomMaterial.SPECIAL_TILE);
                    this.boardView.getPiece(move.getID()).setTargeted(this.material, CustomMaterial.SPECIAL_TILE);
                }

                // Si la pièce selectionnée C'est un pawn et le mouv s'arrête sur la dernière ligne... MUTATION !!! >>
                if ((this.board.isPawn(position) || this.board.isNwap(position)) && (move.getY() == 8 || move.getY() == 1)) {
                    this.boardView.setColor(this.material, move, CustomMaterial.SPECIAL_TILE);
                }
            }
        }
    }

    /**
     * Applies the action chosen by the clicked tile's state, using the board's selected square as
     * origin. The selection must already be set whenever the state is neither NORMAL nor SELECTED.
     */
    public void clickTile(TileView clickedTile) {
        // Du coup, dès que une tile est selectée, on reset les en passant (Les NWAP aussi) >>
        for (int j = 1; j <= 8; j++) {
            for (int i = 1; i <= 8; i++) {
                Position p = new Position(i, j);
                if (this.board.isPawn(p)) {
                    ((Pawn)this.board.getPiece(p)).setEnPassant(false);
                }
                if (this.board.isNwap(p)) {
                    ((Nwap)this.board.getPiece(p)).setEnPassant(false);
                }
            }
        }

        // On récupères les infos primordiales >>
        int state = clickedTile.getState();
        Position selected = this.board.getSelected();
        Position arrival = clickedTile.getPosition();

        // Pour moins d'erreur... on controle >>
        if (state == TileView.NORMAL || state == TileView.SELECTED) {
            // Rien
        } else {
            // Maintenant nous avons le choix d'animations :
            if (state == TileView.SPECIAL) { // En passant, promotion or castling
                // For a pawn or Nwap, a special tile means promotion on row 1 or 8, and en passant
                // otherwise.
                if (this.board.isPawn(selected) || this.board.isNwap(selected)) {
                    if (arrival.getY() == 8 || arrival.getY() == 1) { // Si le pion arrive sur la ligne de fond
                        // A capture onto the last row removes the victim from the view here;
                        // movePiece overwrites its board slot.
                        if (!this.board.isFree(arrival)) {
                            this.boardView.getPiece(arrival.getID()).resetTargeted(this.material);
                            this.boardView.killPiece(arrival);
                        }
                        // Promotion must come before the move, because mutationOfSelectedPiece
                        // replaces the piece on the selected square, which movePiece then empties.
                        this.board.mutationOfSelectedPiece(Board.QUEEN);
                        this.boardView.mutationPiece(this.model, selected, Custom3dModel.QUEEN);
                        this.board.movePiece(selected, arrival);
                        this.boardView.movePiece(selected, arrival);
                    } else {
                        // Si on est en en passant >>
                        Position enemy = new Position(arrival.getX(), selected.getY()); // La position ou se trouve la piece ennemie
                        this.boardView.getPiece(enemy.getID()).resetTargeted(this.material);

                        this.boardView.killPiece(enemy);
                        this.board.killPiece(enemy.getID());

                        // The landing square is rebuilt one row forward (up for colour 1, down for
                        // colour 2), so both clicks end on the same square: colour 1 at (5,5)
                        // taking at (4,5) lands on (4,6).
                        Position enPassantArrival = new Position(arrival.getX(), selected.getY() + 1);
                        if (this.board.getSelectedPiece().getColor() == 2) {
                            enPassantArrival.setY(selected.getY() - 1);
                        }
                        this.board.movePiece(selected, enPassantArrival);
                        this.boardView.movePiece(selected, enPassantArrival);
                    }
                }
                // Here arrival holds the player's own clicked piece. The king goes to column D, or
                // to F when that piece is on column H, and the other piece takes the king's old
                // square: king (5,1) with (8,1) ends as king (6,1) and other (5,1). The king moves
                // first so that its square is empty before the other piece arrives.
                if (this.board.isKing(selected)) {
                    // Le roc est bien différent que les autres pièces >>
                    int x = Board.D; // x aux alentours de 4 à 6
                    if (arrival.getX() == Board.H) {
                        x = Board.F;
                    }
                    Position kingArrival = new Position(x, selected.getY());
                    this.board.movePiece(selected, kingArrival);
                    this.boardView.movePiece(selected, kingArrival);

                    this.board.movePiece(arrival, selected);
                    this.boardView.movePiece(arrival, selected);
                } else if (this.board.isRook(selected)) {
                    // Le roc est bien différent que les autres pièces >>
                    int x = Board.D; // x aux alentours de 4 à 6
                    if (selected.getX() == Board.H) {
                        x = Board.F;
                    }
                    Position kingArrival = new Position(x, arrival.getY());
                    this.board.movePiece(arrival, kingArrival);
                    this.boardView.movePiece(arrival, kingArrival);

                    this.board.movePiece(selected, arrival);
                    this.boardView.movePiece(selected, arrival);
                }
            } else if (state == TileView.EXPLOSION) { // Kill
                // Every tile still in explosion state loses its piece, whatever its colour,
                // including the Kamikaze on its own square; tile index n doubles as the board slot
                // id.
                for (int n = 0; n < 64; n++) {
                    if (this.boardView.getTile(n).getState() == TileView.EXPLOSION) {
                        if (this.boardView.getPiece(n) != null) {
                            this.boardView.getPiece(n).resetTargeted(this.material);
                            this.boardView.killPiece(this.boardView.getPiece(n).getPosition());
                            this.board.killPiece(n);
                        }
                    }
                }
            } else { // Move
                // Only the view is cleared here, because movePiece below overwrites the victim's
                // board slot.
                if (state == TileView.ATTACK) {
                    this.boardView.getPiece(arrival.getID()).resetTargeted(this.material);
                    this.boardView.killPiece(arrival);
                    // A capturing Magician copies the victim's kind: a new piece of that exact
                    // class, on the Magician's square and in the Magician's colour, whose moves it
                    // uses from then on. The exact class checks keep Kamikaze and Nwap from
                    // matching Pawn, and a class not listed leaves the copy unchanged.
                    if (this.board.isMagician(selected)) {
                        Piece enemy = this.board.getPiece(arrival);
                        if (enemy.getClass() == Magician.class) // On copie ce que le Magician avait copié, à notre couleur >>
                            enemy = ((Magician) enemy).getCopiedPiece();
                        Magician magician = (Magician) this.board.getPiece(selected);
                        int color = magician.getColor();
                        if (enemy.getClass() == Pawn.class)
                            magician.setCopiedPiece(new Pawn(selected, color));
                        if (enemy.getClass() == Rook.class)
                            magician.setCopiedPiece(new Rook(selected, color));
                        if (enemy.getClass() == Knight.class)
                            magician.setCopiedPiece(new Knight(selected, color));
                        if (enemy.getClass() == Bishop.class)
                            magician.setCopiedPiece(new Bishop(selected, color));
                        if (enemy.getClass() == Queen.class)
                            magician.setCopiedPiece(new Queen(selected, color));
                        if (enemy.getClass() == King.class)
                            magician.setCopiedPiece(new King(selected, color));
                        if (enemy.getClass() == Nwap.class)
                            magician.setCopiedPiece(new Nwap(selected, color));
                        if (enemy.getClass() == Giant.class)
                            magician.setCopiedPiece(new Giant(selected, color));
                        if (enemy.getClass() == Kamikaze.class)
                            magician.setCopiedPiece(new Kamikaze(selected, color));
                    }
                }
                // Dans le cas ou le pion avance de deux cases, il peut être pris en passant...
                if (Math.abs(selected.getY() - arrival.getY()) == 2) {
                    // Si c'est même un pawn >>
                    if (this.board.isPawn(selected)) {
                        ((Pawn) this.board.getPiece(selected)).setEnPassant(true);
                    }
                    // The flag is set before the move because the type tests read the origin
                    // square. Any piece moving two rows is tested, but only Pawns and Nwaps are
                    // flagged, as after a Nwap's first diagonal jump.
                    if (this.board.isNwap(selected)) {
                        ((Nwap) this.board.getPiece(selected)).setEnPassant(true);
                    }
                }
                // Board and view are moved with the same two positions to keep them matched.
                this.board.movePiece(selected, arrival);
                this.boardView.movePiece(selected, arrival);
            }
        }
        this.boardView.resetColor(this.material); // Dans tous les cas les couleurs des tiles sont clear
    }
}
