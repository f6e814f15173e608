package app.auth.model;

public final class GsonHolder {
    public final com.google.gson.n_2 gson;

    public GsonHolder(com.google.gson.n_2 gson) {
        this.gson = gson;
    }
}
