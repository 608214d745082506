/*
 * Gives the Kamikaze knight-style moves onto free or enemy squares and lists its blast area: its
 * own square and the eight around it. Rows outside 1 to 8 are dropped, but columns wrap through
 * Position, so a Kamikaze on (1,3) also covers (8,2), (8,3) and (8,4).
 */
package model;

import java.util.ArrayList;

public class Kamikaze extends Pawn {
    // Constructor
    public Kamikaze(Position p, int color) { super(p, color); }

    @Override
    public ArrayList<Position> getAvailableMoves(Board b) {
        ArrayList<Position> moves = new ArrayList<Position>();
        int[] all_x = {1, 2, 2, 1, -1, -2, -2, -1};
        int[] all_y = {2, 1, -1, -2, -2, -1, 1, 2};
        // les memes regles que pour le Cavalier
        for (int n=0; n<all_x.length; n++) {
            int x = all_x[n];
            int y = all_y[n];
            // Off-board rows fail both isEnemy and isFree, so they are never added.
            Position arrival = new Position(p.getX()+x, p.getY()+y);
            if (b.isEnemy(arrival, this.p) || b.isFree(arrival)) {
                moves.add(arrival);
            }
        }
        return moves;
    }

    public ArrayList<Position> getExplosion() {
        ArrayList<Position> moves = new ArrayList<Position>();
        // la case de la piece et toutes les cases autour
        for (int x=-1; x<=1; x++) {
            for (int y=-1; y<=1; y++) {
                Position target = new Position(p.getX()+x, p.getY()+y);
                if (target.isCorrect()) {
                    moves.add(target);
                }
            }
        }
        return moves;
    }

}
