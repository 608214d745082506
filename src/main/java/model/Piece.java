package model;

import java.util.ArrayList;

public abstract class Piece {
    // Attributes >>
    protected Position p;
    protected int color; // 1 pour le white, 2 pour le black
    protected boolean hasBeenMoved = false;

    // Constructor
    public Piece(Position p, int color) {
        this.p = p;
        this.color = color;
    }

    public abstract ArrayList<Position> getAvailableMoves(Board b);

    // Getters and setters >>
    public Position getPosition() {
        return this.p;
    }
    public int getColor() {
        return this.color;
    }
    public void setPosition(Position position) {
        this.p = position;
        this.hasBeenMoved = true;
    }

    // Les deplacements en ligne >>
    // dans chaque direction (all_x, all_y), au plus steps cases, jusqu'a la premiere piece (prise si ennemie)
    protected ArrayList<Position> getLineMoves(Board b, int[] all_x, int[] all_y, int steps) {
        ArrayList<Position> moves = new ArrayList<Position>();
        for (int n=0; n<all_x.length; n++) {
            boolean blocked = false;
            for (int i=1; i<=steps && !blocked; i++) {
                Position arrival = new Position(this.p.getX()+(all_x[n]*i), this.p.getY()+(all_y[n]*i));
                if (b.isEnemy(arrival, this.p) || b.isFree(arrival)) {
                    moves.add(arrival);
                }
                blocked = !b.isFree(arrival);
            }
        }
        return moves;
    }

    // Le roque >>
    // la case de la piece alliee de la meme ligne (partner : Tour ou Roi)
    // si aucune des deux n'a bouge et que toutes les cases entre elles sont libres
    protected void addCastling(Board b, ArrayList<Position> moves, Class<? extends Piece> partner) {
        if (this.hasBeenMoved) {
            return;
        }
        for (int x=1; x<=8; x++) {
            Position other = new Position(x, this.p.getY());
            Piece piece = b.getPiece(other);
            if (piece != null && piece.getClass() == partner && piece.color == this.color && !piece.hasBeenMoved) {
                boolean free = true;
                for (int i=Math.min(x, this.p.getX())+1; i<Math.max(x, this.p.getX()); i++) {
                    free = free && b.isFree(new Position(i, this.p.getY()));
                }
                if (free) {
                    moves.add(other);
                }
            }
        }
    }
}
