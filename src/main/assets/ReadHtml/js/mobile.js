// Full-text reading page: the buttons of the page ask the app to change the background or the text size.
function setBackground(target) { if (window.native) { native.changeBackground(target); } }
function setTextFont(target) { if (window.native) { native.changeTextFont(target); } }
