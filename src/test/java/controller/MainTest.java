/*
 * Starts the real application fresh for each test on the JavaFX thread, reads its board and board
 * view out by reflection, and plays it by firing mouse and scroll events straight at piece, tile
 * and scene nodes. Each test body runs inside onFx, so every click and assertion happens on the FX
 * thread and a failed assertion fails the test itself. Setup and teardown share the stage, board
 * and board view fields.
 */
package controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.transform.Transform;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import model.Board;
import model.Magician;
import model.Nwap;
import model.Piece;
import model.Position;
import model.Queen;
import view.BoardView;
import view.PieceView;
import view.TileView;

/** Drives the game as a player does: clicks on the pieces' and tiles' nodes of a started Main. */
class MainTest {
    private Stage stage;
    private Board board;
    private BoardView boardView;

    /**
     * The toolkit can be started only once per JVM, so this runs once for the class; turning off
     * implicit exit keeps it running after each test closes its only stage.
     */
    @BeforeAll
    static void startToolkit() throws Exception {
        Platform.setImplicitExit(false);
        // Platform.startup runs this empty task on the FX thread once the toolkit is up, so get()
        // blocks until then.
        FutureTask<Void> started = new FutureTask<>(() -> null);
        Platform.startup(started);
        started.get();
    }

    /**
     * Runs the code on the FX thread and waits until it has finished.
     */
    private static void onFx(Runnable runnable) throws Throwable {
        FutureTask<Void> task = new FutureTask<>(runnable, null);
        Platform.runLater(task);
        try {
            task.get();
        } catch (ExecutionException e) {
            // Unwraps what the runnable threw, so an AssertionError inside reports as itself
            // rather than as an ExecutionException.
            throw e.getCause();
        }
    }

    /**
     * Reads a private field of Main by name; renaming "board" or "boardView" in Main makes every
     * test here fail with NoSuchFieldException.
     */
    private static Object field(Main main, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = Main.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(main);
    }

    @BeforeEach
    void start() throws Throwable {
        Main main = new Main();
        onFx(() -> {
            this.stage = new Stage();
            main.start(this.stage);
        });
        // Read only after onFx has returned, so start has already set these fields.
        this.board = (Board) field(main, "board");
        this.boardView = (BoardView) field(main, "boardView");
    }

    @AfterEach
    void close() throws Throwable {
        onFx(() -> this.stage.close());
    }

    /**
     * Scene and screen coordinates are both x and y, with the primary button down and a click
     * count of 1.
     */
    private static MouseEvent mouse(javafx.event.EventType<MouseEvent> type, double x, double y) {
        return new MouseEvent(type, x, y, x, y, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, true, null);
    }

    private static void clickNode(Node node) {
        // Fired straight at the node, so no hit test against the 3D scene picks the target and the
        // coordinates do not matter.
        Event.fireEvent(node, mouse(MouseEvent.MOUSE_CLICKED, 0, 0));
    }

    /** A player's click on a square: on its piece when one stands there, else on the tile. */
    private void click(int x, int y) {
        int id = new Position(x, y).getID();
        PieceView piece = this.boardView.getPiece(id);
        // The piece node takes the click when one stands on the square, as it stands over the
        // tile.
        clickNode(piece != null ? piece.getObj() : this.boardView.getTile(id).getObj());
    }

    /**
     * Reads the squares as x,y pairs, one click each: moves(1, 2, 2, 3) clicks (1,2) then (2,3);
     * an odd count throws on the last pair.
     */
    private void moves(int... squares) {
        for (int i = 0; i < squares.length; i += 2) {
            click(squares[i], squares[i + 1]);
        }
    }

    private int state(int x, int y) {
        return this.boardView.getTile(new Position(x, y).getID()).getState();
    }

    private Piece piece(int x, int y) {
        return this.board.getPiece(new Position(x, y));
    }

    /**
     * A square counts only when the model and the view both hold a piece there.
     */
    private int piecesOnBoard() {
        int count = 0;
        for (int n = 0; n < 64; n++) {
            if (this.board.getPiece(n) != null && this.boardView.getPiece(n) != null) {
                count++;
            }
        }
        return count;
    }

    @Test
    void selectingAPieceColoursItsTileAndItsMoves() throws Throwable {
        onFx(() -> {
            click(1, 2);
            assertEquals(TileView.SELECTED, state(1, 2));
            int movable = 0;
            for (int n = 0; n < 64; n++) {
                movable += this.boardView.getTile(n).getState() == TileView.MOVABLE ? 1 : 0;
            }
            // The piece on (1,2) gets one and two diagonal steps each way; the leftward ones wrap
            // from x 1 to 8 and 7.
            assertEquals(4, movable);
            for (int[] square : new int[][] {{2, 3}, {3, 4}, {8, 3}, {7, 4}}) {
                assertEquals(TileView.MOVABLE, state(square[0], square[1]));
            }
        });
    }

    @Test
    void aPieceMovesToAFreeTile() throws Throwable {
        onFx(() -> {
            moves(1, 2, 2, 3);
            assertNull(piece(1, 2));
            assertEquals(Nwap.class, piece(2, 3).getClass());
            assertNull(this.boardView.getPiece(new Position(1, 2).getID()));
            assertEquals(2, this.boardView.getPiece(new Position(2, 3).getID()).getPosition().getX());
            // The landing tile is back to NORMAL, so the selection colours are cleared after a
            // move.
            assertEquals(TileView.NORMAL, state(2, 3));
        });
    }

    @Test
    void aCaptureSendsTheEnemyToItsGraveyardAndAMagicianTakesItsMoves() throws Throwable {
        onFx(() -> {
            // Kept before the capture, as the view no longer returns it by square afterwards.
            PieceView enemy = this.boardView.getPiece(new Position(1, 7).getID());
            moves(4, 2, 2, 4, 3, 1);
            assertEquals(TileView.ATTACK, state(1, 7));
            // This click lands on the enemy's node; being targeted, it acts as a click on its tile
            // and makes the capture.
            moves(1, 7);
            // A negative x puts the taken piece in a graveyard, off the board.
            assertEquals(-2, enemy.getPosition().getX());
            assertEquals(31, piecesOnBoard());
            Magician magician = (Magician) piece(1, 7);
            assertEquals(Nwap.class, magician.getCopiedPiece().getClass());
            click(1, 7);
            // Selecting the capturer shows the copied piece's moves: (1,8), straight ahead, holds
            // an enemy.
            assertEquals(TileView.ATTACK, state(1, 8));
        });
    }

    @Test
    void aMagicianTakingAMagicianMovesAsItsCopyButOnItsOwnSide() throws Throwable {
        onFx(() -> {
            // Each pair is one click; the last click selects again the piece that ended on (1,3).
            moves(2, 2, 1, 3, 5, 7, 7, 5, 6, 8, 1, 3, 3, 1, 1, 3, 1, 3);
            assertEquals(Nwap.class, ((Magician) piece(1, 3)).getCopiedPiece().getClass());
            // Only the diagonal toward higher y is offered; the empty (2,2), toward lower y, is
            // not.
            assertEquals(TileView.MOVABLE, state(2, 4));
            assertEquals(TileView.NORMAL, state(2, 2));
        });
    }

    @Test
    void aKamikazeClickedTwiceExplodesWithEveryPieceAroundIt() throws Throwable {
        onFx(() -> {
            click(2, 1);
            // The first click on the piece at (2,1) marks the squares it would destroy.
            assertEquals(TileView.EXPLOSION, state(1, 2));
            click(2, 1);
            // Both rows from x 1 to 3 are emptied, six pieces, leaving 32 − 6 = 26.
            for (int x = 1; x <= 3; x++) {
                assertNull(piece(x, 1));
                assertNull(piece(x, 2));
            }
            assertEquals(26, piecesOnBoard());
        });
    }

    @Test
    void anNwapTakesEnPassantANeighbourThatJustDoubleStepped() throws Throwable {
        onFx(() -> {
            // White goes (1,2), (3,4), (4,5); black double-steps from (5,7) to (3,5), beside it;
            // the last click selects the white piece.
            moves(1, 2, 3, 4, 3, 4, 4, 5, 5, 7, 3, 5, 4, 5);
            assertEquals(TileView.SPECIAL, state(3, 6));
            click(3, 6);
            // The taken black piece and the white piece's old square are both empty.
            assertNull(piece(3, 5));
            assertNull(piece(4, 5));
            assertEquals(1, piece(3, 6).getColor());
            assertEquals(31, piecesOnBoard());
        });
    }

    @Test
    void anNwapReachingTheFarRowBecomesAQueen() throws Throwable {
        onFx(() -> {
            // White walks (1,2), (3,4), (4,5), (5,6), taking straight onto (5,7), then selects it
            // again.
            moves(1, 2, 3, 4, 3, 4, 4, 5, 4, 5, 5, 6, 5, 6, 5, 7, 5, 7);
            assertEquals(TileView.SPECIAL, state(5, 8));
            click(5, 8);
            assertEquals(Queen.class, piece(5, 8).getClass());
            assertEquals(1, piece(5, 8).getColor());
            // The pieces taken on (5,7) and (5,8) are gone: 32 − 2 = 30.
            assertEquals(30, piecesOnBoard());
        });
    }

    @Test
    void draggingTurnsTheCameraAndScrollingMovesIt() throws Throwable {
        onFx(() -> {
            Scene scene = this.stage.getScene();
            Transform start = scene.getCamera().getLocalToSceneTransform();
            // A drag 80 right and 40 up turns the camera; only a change of transform is checked,
            // not its size.
            Event.fireEvent(scene, mouse(MouseEvent.MOUSE_PRESSED, 100, 100));
            Event.fireEvent(scene, mouse(MouseEvent.MOUSE_DRAGGED, 180, 60));
            Transform turned = scene.getCamera().getLocalToSceneTransform();
            assertNotEquals(start, turned);
            // The scroll, deltaY 40, is fired at a tile rather than at the scene and must still
            // move the camera.
            Event.fireEvent(this.boardView.getTileObj(0), new ScrollEvent(ScrollEvent.SCROLL, 0, 0, 0, 0,
                    false, false, false, false, false, false, 0, 40, 0, 40,
                    ScrollEvent.HorizontalTextScrollUnits.NONE, 0, ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
            assertNotEquals(turned, scene.getCamera().getLocalToSceneTransform());
        });
    }

    @Test
    void clicksOnAPlainTileOrADeadPieceChangeNothing() throws Throwable {
        onFx(() -> {
            // A click on an empty tile with nothing selected selects nothing.
            click(4, 4);
            assertNull(this.board.getSelected());
            assertEquals(32, piecesOnBoard());
            PieceView dead = this.boardView.getPiece(new Position(1, 1).getID());
            // The piece at (2,1) is clicked twice and explodes, killing the piece on (1,1); then
            // (5,2) is selected.
            moves(2, 1, 2, 1, 5, 2);
            // A click on the dead piece's node leaves the selection on (5,2).
            clickNode(dead.getObj());
            assertEquals(TileView.SELECTED, state(5, 2));
            assertEquals(5, this.board.getSelected().getX());
        });
    }
}
