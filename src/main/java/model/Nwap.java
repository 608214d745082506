/*
 * Gives the Nwap a mirrored pawn movement. It steps one square diagonally forward onto free
 * squares, captures one square straight ahead, and before its first move may also jump two squares
 * diagonally without checking the square in between. Forward means higher y for colour 1 and lower
 * y otherwise. It keeps its own en passant flag, which Main sets after a two-row move and clears
 * on every tile click.
 */
package model;

import java.util.ArrayList;

public class Nwap extends Pawn {
    // Attributes >>
    private boolean enPassant = false;

    public Nwap(Position p, int color) { super(p, color); }

    @Override
    public ArrayList<Position> getAvailableMoves(Board b) {
        ArrayList<Position> moves = new ArrayList<Position>();
        if (this.color == 1) {
            if (!hasBeenMoved) {
                // x wraps through Position, so isCorrect only filters the row: from (1,2) the left
                // jump gives (-1,4), stored as (7,4).
                Position arrival = new Position(p.getX()-2, p.getY()+2);
                if (arrival.isCorrect() && b.isFree(arrival)) {
                    moves.add(arrival);
                }
                arrival = new Position(p.getX()+2, p.getY()+2);
                if (arrival.isCorrect() && b.isFree(arrival)) {
                    moves.add(arrival);
                }
            }
            Position arrival = new Position(p.getX()-1, p.getY()+1);
            if (arrival.isCorrect() && b.isFree(arrival)) {
                moves.add(arrival);
            }
            arrival = new Position(p.getX()+1, p.getY()+1);
            if (arrival.isCorrect() && b.isFree(arrival)) {
                moves.add(arrival);
            }
            arrival = new Position(p.getX(), p.getY()+1);
            if (b.isEnemy(arrival, this.p)) {
                moves.add(arrival);
            }
        } else {
            if (!hasBeenMoved) {
                Position arrival = new Position(p.getX()-2, p.getY()-2);
                if (arrival.isCorrect() && b.isFree(arrival)) {
                    moves.add(arrival);
                }
                arrival = new Position(p.getX()+2, p.getY()-2);
                if (arrival.isCorrect() && b.isFree(arrival)) {
                    moves.add(arrival);
                }
            }
            Position arrival = new Position(p.getX()-1, p.getY()-1);
            if (arrival.isCorrect() && b.isFree(arrival)) {
                moves.add(arrival);
            }
            arrival = new Position(p.getX()+1, p.getY()-1);
            if (arrival.isCorrect() && b.isFree(arrival)) {
                moves.add(arrival);
            }
            arrival = new Position(p.getX(), p.getY()-1);
            if (b.isEnemy(arrival, this.p)) {
                moves.add(arrival);
            }
        }
        return moves;
    }

    @Override
    public boolean isEnPassant() {
        return this.enPassant;
    }
    @Override
    public void setEnPassant(boolean enPassant) {
        this.enPassant = enPassant;
    }
}
