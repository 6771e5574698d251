#!/usr/bin/env python3
"""Rewrites the resource XML of unpacked AARs into a form that aapt 10 (aapt v1) accepts.

AARs are built by AGP (aapt2), and their res/ may contain what aapt v1 rejects:
  values*/*.xml
    <id name="x"/>                       -> <item type="id" name="x"/>
    <attr format="f" name="android:x"/>  inside a <declare-styleable>: a framework attribute
                                            cannot be given a format again ('already been
                                            defined')                  -> <attr name="android:x"/>
    the same <attr name="x"/> twice in one <declare-styleable>
                                         -> the second one is dropped
  other XML (layout, menu, xml, ...)
    "@id/x" used before the element that declares "@+id/x" (forward reference)
                                         -> "@+id/x"  (aapt v1: 'No resource found')
The edits are textual (regular expressions), so the rest of each file stays as it was.
Only files that change are rewritten.
Usage: normalize-aar-res.py AARS_DIR
"""
import os
import re
import sys

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ANDROID_ATTR_WITH_FORMAT = re.compile(
    r'<attr\s+(?:format="[^"]*"\s+name="(android:[^"]+)"|name="(android:[^"]+)"\s+format="[^"]*")\s*/>')
ATTR_REF = re.compile(r'[ \t]*<attr\s+name="([^"]+)"\s*/>[ \t]*(\r?\n)?')
ID_REF = re.compile(r'"@id/')


def fix_styleable(m):
    body = m.group(2)
    count = [0]

    def strip_format(a):
        count[0] += 1
        return '<attr name="%s"/>' % (a.group(1) or a.group(2))
    body = ANDROID_ATTR_WITH_FORMAT.sub(strip_format, body)
    seen = set()

    def dedupe(a):
        if a.group(1) in seen:
            count[0] += 1
            return ''
        seen.add(a.group(1))
        return a.group(0)
    body = ATTR_REF.sub(dedupe, body)
    fix_styleable.changes += count[0]
    return m.group(1) + body + m.group(3)


def normalize_values(text):
    text, n = ID_TAG.subn(r'<item type="id" name="\1"/>', text)
    fix_styleable.changes = 0
    text = STYLEABLE.sub(fix_styleable, text)
    return text, n + fix_styleable.changes


def normalize_other(text):
    return ID_REF.subn('"@+id/', text)


def main(aars_dir):
    total = 0
    for root, _dirs, files in os.walk(aars_dir):
        parts = root.split(os.sep)
        if len(parts) < 2 or parts[-2] != 'res':
            continue
        is_values = parts[-1] == 'values' or parts[-1].startswith('values-')
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(root, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            new, changes = normalize_values(text) if is_values else normalize_other(text)
            if changes:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)
                total += changes
    print('normalize-aar-res: %d edits' % total)


if __name__ == '__main__':
    main(sys.argv[1])
