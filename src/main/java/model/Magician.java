/*
 * Makes the Magician move as whatever piece it holds as its copy, a Bishop of its own colour at
 * first. setPosition moves the copy along, so the copy's moves are computed from the Magician's
 * square.
 */
package model;

import java.util.ArrayList;

public class Magician extends Piece {
    // Attributes >>
    private Piece copiedPiece; // On a un classe piece inseré dans la piece

    // Constructor
    protected Magician(Position p, int color) {
        super(p, color);
        this.copiedPiece = new Bishop(p, color);
    }

    @Override
    public ArrayList<Position> getAvailableMoves(Board b) {
        return copiedPiece.getAvailableMoves(b);
    }

    public void setCopiedPiece(Piece piece) {
        this.copiedPiece = piece;
    }
    public Piece getCopiedPiece() {
        return this.copiedPiece;
    }

    @Override
    public void setPosition(Position position) {
        this.p = position;
        this.copiedPiece.setPosition(position);
    }

}
