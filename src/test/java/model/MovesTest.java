/*
 * Checks move generation on boards built square by square: empty() clears a new Board, put adds
 * one piece and returns it, and squares turns a move list into "x,y" strings. The cases cover
 * blocking and taking along lines, wrapping across the left and right edges, single and double
 * steps, en passant, the explosion area, copied moves, castling and mutation.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class MovesTest {
    private static Board empty() {
        Board b = new Board();
        for (int n = 0; n < 64; n++) {
            // Kills each of the 64 squares of a freshly set-up board, leaving it empty.
            b.killPiece(n);
        }
        return b;
    }

    private static Piece put(Board b, int x, int y, int color, int type) {
        b.createPiece(x, y, color, type);
        return b.getPiece(new Position(x, y));
    }

    private static Set<String> squares(ArrayList<Position> moves) {
        // A TreeSet drops order and duplicates, so lists holding the same squares compare equal.
        Set<String> set = new TreeSet<>();
        for (Position m : moves) {
            set.add(m.getX() + "," + m.getY());
        }
        return set;
    }

    @Test
    void slidingPiecesStopAtOwnPiecesAndTakeAnEnemy() {
        Board b = empty();
        Piece rook = put(b, 4, 4, 1, Board.ROOK);
        put(b, 4, 6, 1, Board.NWAP);
        put(b, 6, 4, 2, Board.NWAP);
        put(b, 4, 2, 2, Board.NWAP);
        put(b, 2, 4, 1, Board.NWAP);
        // Up: (4,5) only, before its own piece on (4,6); right: (5,4) and the enemy on (6,4);
        // down: (4,3) and the enemy on (4,2); left: (3,4) only.
        assertEquals(Set.of("4,5", "5,4", "6,4", "4,3", "4,2", "3,4"), squares(rook.getAvailableMoves(b)));
    }

    @Test
    void movesWrapAcrossTheLeftAndRightEdges() {
        Board b = empty();
        // From (1,1), x wraps past the edge (−1 to 7, 0 to 8), while targets with y below 1 are
        // dropped.
        assertEquals(Set.of("2,3", "3,2", "7,2", "8,3"), squares(put(b, 1, 1, 1, Board.KNIGHT).getAvailableMoves(b)));
        // From (8,5), the three squares with x 9 wrap to x 1.
        assertEquals(Set.of("1,4", "1,5", "1,6", "8,4", "8,6", "7,4", "7,5", "7,6"), squares(put(b, 8, 5, 2, Board.KING).getAvailableMoves(b)));
    }

    @Test
    void nwapStepsDiagonallyDoubleStepsOnceAndTakesStraight() {
        Board b = empty();
        Piece nwap = put(b, 4, 2, 1, Board.NWAP);
        put(b, 4, 3, 2, Board.NWAP);
        put(b, 5, 3, 2, Board.NWAP);
        // The enemy on (5,3) is not offered, though (6,4) beyond it is; the enemy on (4,3)
        // straight ahead is a take.
        assertEquals(Set.of("3,3", "2,4", "6,4", "4,3"), squares(nwap.getAvailableMoves(b)));
        b.movePiece(new Position(4, 2), new Position(4, 4));
        // Having moved, it gets no double steps, and the empty (4,5) ahead is not offered.
        assertEquals(Set.of("3,5", "5,5"), squares(nwap.getAvailableMoves(b)));
        Piece black = put(b, 1, 7, 2, Board.NWAP);
        // Black goes toward lower y; x 0 and −1 wrap to 8 and 7.
        assertEquals(Set.of("8,6", "2,6", "7,5", "3,5"), squares(black.getAvailableMoves(b)));
    }

    @Test
    void pawnStepsTakesDiagonallyAndEnPassant() {
        Board b = empty();
        Piece pawn = put(b, 4, 2, 1, Board.PAWN);
        put(b, 5, 3, 2, Board.PAWN);
        assertEquals(Set.of("4,3", "4,4", "5,3"), squares(pawn.getAvailableMoves(b)));
        b.movePiece(new Position(4, 2), new Position(4, 5));
        Pawn enemy = (Pawn) put(b, 3, 5, 2, Board.PAWN);
        // The enemy beside it on (3,5) cannot be taken until it is marked en passant.
        assertEquals(Set.of("4,6"), squares(pawn.getAvailableMoves(b)));
        enemy.setEnPassant(true);
        assertEquals(Set.of("4,6", "3,6"), squares(pawn.getAvailableMoves(b)));
    }

    @Test
    void kamikazeExplodesAroundItselfAcrossTheEdge() {
        Board b = empty();
        Kamikaze kamikaze = (Kamikaze) put(b, 1, 1, 1, Board.KAMIKAZE);
        // The square itself and its neighbours, with x 0 wrapping to 8 and row 0 dropped.
        assertEquals(Set.of("1,1", "2,1", "8,1", "1,2", "2,2", "8,2"), squares(kamikaze.getExplosion()));
    }

    @Test
    void magicianMovesAsItsCopiedPieceAndCarriesItAlong() {
        Board b = empty();
        Magician magician = (Magician) put(b, 3, 3, 1, Board.MAGICIAN);
        put(b, 5, 5, 1, Board.NWAP);
        // Diagonal slides from (3,3): up-right stops before its own piece on (5,5), and up-left
        // goes on past x 1 to 8, 7 and 6.
        assertEquals(Set.of("4,4", "2,2", "1,1", "4,2", "5,1", "2,4", "1,5", "8,6", "7,7", "6,8"), squares(magician.getAvailableMoves(b)));
        magician.setCopiedPiece(new Knight(new Position(3, 3), 1));
        b.movePiece(new Position(3, 3), new Position(6, 6));
        // The board move updates the copy too, as both hold one Position object.
        assertSame(magician.getPosition(), magician.getCopiedPiece().getPosition());
        // Knight jumps from (6,6).
        assertEquals(Set.of("7,8", "8,7", "8,5", "7,4", "5,4", "4,5", "4,7", "5,8"), squares(magician.getAvailableMoves(b)));
    }

    @Test
    void castlingNeedsAnUnmovedKingAndRookWithNothingBetween() {
        Board b = empty();
        Piece king = put(b, 5, 1, 1, Board.KING);
        Piece rook = put(b, 8, 1, 1, Board.ROOK);
        put(b, 1, 1, 1, Board.ROOK);
        put(b, 3, 1, 1, Board.NWAP);
        assertTrue(squares(king.getAvailableMoves(b)).contains("8,1"));
        assertFalse(squares(king.getAvailableMoves(b)).contains("1,1"));
        assertTrue(squares(rook.getAvailableMoves(b)).contains("5,1"));
        // Calling setPosition with the same square marks the rook moved without moving it, which
        // is enough to stop castling.
        rook.setPosition(new Position(8, 1));
        assertFalse(squares(king.getAvailableMoves(b)).contains("8,1"));
        // A fresh, unmoved rook replaces it, but the king is then marked moved the same way, so
        // neither side offers castling.
        Piece other = put(b, 8, 1, 1, Board.ROOK);
        king.setPosition(new Position(5, 1));
        assertFalse(squares(king.getAvailableMoves(b)).contains("8,1"));
        assertFalse(squares(other.getAvailableMoves(b)).contains("5,1"));
    }

    @Test
    void mutationReplacesTheSelectedPieceWithTheSameColour() {
        Board b = new Board();
        // (3,7) holds a black piece in the starting set-up; each mutation keeps colour 2.
        b.setSelected(new Position(3, 7));
        b.mutationOfSelectedPiece(Board.KNIGHT);
        assertEquals(Knight.class, b.getSelectedPiece().getClass());
        assertEquals(2, b.getSelectedPiece().getColor());
        b.mutationOfSelectedPiece(Board.QUEEN);
        assertEquals(Queen.class, b.getSelectedPiece().getClass());
    }
}
