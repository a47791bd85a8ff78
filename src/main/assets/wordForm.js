/* Word-template review form: read the fields of the page (ids listed in args.split, separator '%'),
   check the required ones (args.names), write each value into the page and hand the filled page,
   the values "name~value" joined by '|' and the values as a JSON array to the app (wordParser). */
(function () {
    var ids = (args.split || '').split('%'), required = (args.names || '').split('%');
    var values = [], missing = [];
    for (var i = 0; i < ids.length; i++) {
        var el = ids[i] ? document.getElementById(ids[i]) : null;
        if (!el) continue;
        var v = (el.value || '').trim();
        if (!v && required.indexOf(ids[i]) >= 0) missing.push(ids[i]);
        el.setAttribute('value', v);
        if (el.tagName === 'TEXTAREA') el.textContent = v;
        var name = args.PREFIX && ids[i].indexOf(args.PREFIX) === 0 ? ids[i].substring(args.PREFIX.length) : ids[i];
        values.push(name + '~' + v);
    }
    if (missing.length > 0) {
        alert('请完善审稿单信息！');
        return;
    }
    wordParser.processWordForm(document.documentElement.outerHTML, values.join('|'), JSON.stringify(values));
})();
