package app.welcome
